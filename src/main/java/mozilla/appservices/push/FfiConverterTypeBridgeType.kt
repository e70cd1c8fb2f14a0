/*
 * Maps a BridgeType to a 4-byte Int equal to its ordinal plus one, and back.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

object FfiConverterTypeBridgeType: FfiConverterRustBuffer<BridgeType> {
    override fun read(buf: ByteBuffer) = try {
        // A wire value of 1 selects the first constant; 0 or a value past the last constant is
        // rethrown as RuntimeException.
        BridgeType.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: BridgeType) = 4

    override fun write(value: BridgeType, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
