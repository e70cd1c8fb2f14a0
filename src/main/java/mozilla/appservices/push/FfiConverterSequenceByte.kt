/*
 * Serializes a list of bytes as a 4-byte Int count followed by each element written through
 * FfiConverterByte; read consumes the same layout in the same order.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

object FfiConverterSequenceByte: FfiConverterRustBuffer<List<Byte>> {
    override fun read(buf: ByteBuffer): List<Byte> {
        val len = buf.getInt()
        return List<Byte>(len) {
            FfiConverterByte.read(buf)
        }
    }

    override fun allocationSize(value: List<Byte>): Int {
        // The count prefix takes 4 bytes, matching putInt in write and getInt in read.
        val sizeForLength = 4
        val sizeForItems = value.map { FfiConverterByte.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Byte>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterByte.write(it, buf)
        }
    }
}
