package mozilla.appservices.push

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypePushManager: FfiConverter<PushManager, Pointer> {
    override fun lower(value: PushManager): Pointer {
        // Bump the call counter while the pointer is taken, failing if the
        // object is already destroyed or the counter would overflow.
        do {
            // Zero means destroyed; the loop retries until the increment lands without a
            // concurrent change.
            val count = value.callCounter.get()
            if (count == 0L) {
                throw IllegalStateException("${value.javaClass.simpleName} object has already been destroyed")
            }
            if (count == Long.MAX_VALUE) {
                throw IllegalStateException("${value.javaClass.simpleName} call counter would overflow")
            }
        } while (!value.callCounter.compareAndSet(count, count + 1L))
        // The count is released before returning; if it reaches zero here, this caller frees the
        // Rust object.
        try {
            return value.pointer
        } finally {
            if (value.callCounter.decrementAndGet() == 0L) {
                value.freeRustArcPtr()
            }
        }
    }

    override fun lift(value: Pointer): PushManager {
        return PushManager(value)
    }

    override fun read(buf: ByteBuffer): PushManager {
        // Pointers are read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: PushManager) = 8

    override fun write(value: PushManager, buf: ByteBuffer) {
        // Pointers are written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}
