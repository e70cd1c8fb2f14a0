/*
 * Maps a PushHttpProtocol to a 4-byte Int equal to its ordinal plus one, and back.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

object FfiConverterTypePushHttpProtocol: FfiConverterRustBuffer<PushHttpProtocol> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 1 gives the first constant; 0 or an out-of-range value becomes a
        // RuntimeException.
        PushHttpProtocol.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PushHttpProtocol) = 4

    override fun write(value: PushHttpProtocol, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
