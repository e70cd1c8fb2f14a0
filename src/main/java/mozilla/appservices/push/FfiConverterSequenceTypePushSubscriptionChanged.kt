/*
 * Encodes a list of PushSubscriptionChanged as a 4-byte element count followed by each entry.
 * Per-element work goes to FfiConverterTypePushSubscriptionChanged, so read must consume exactly
 * what write produced.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

object FfiConverterSequenceTypePushSubscriptionChanged: FfiConverterRustBuffer<List<PushSubscriptionChanged>> {
    override fun read(buf: ByteBuffer): List<PushSubscriptionChanged> {
        val len = buf.getInt()
        // Elements are read back to back from the same buffer, so each read must advance past
        // exactly one entry.
        return List<PushSubscriptionChanged>(len) {
            FfiConverterTypePushSubscriptionChanged.read(buf)
        }
    }

    override fun allocationSize(value: List<PushSubscriptionChanged>): Int {
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterTypePushSubscriptionChanged.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PushSubscriptionChanged>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePushSubscriptionChanged.write(it, buf)
        }
    }
}
