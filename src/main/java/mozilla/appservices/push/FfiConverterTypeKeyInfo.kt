/*
 * Encodes a KeyInfo as two consecutive length-prefixed strings, auth then p256dh.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

object FfiConverterTypeKeyInfo: FfiConverterRustBuffer<KeyInfo> {
    override fun read(buf: ByteBuffer): KeyInfo {
        return KeyInfo(
            auth= FfiConverterString.read(buf),
            p256dh= FfiConverterString.read(buf),
        )
    }

    /**
     * This is an upper bound: each string is budgeted 4 bytes plus 3 per UTF-16 char, whatever its
     * UTF-8 size.
     */
    override fun allocationSize(value: KeyInfo) = (
            FfiConverterString.allocationSize(value.auth) +
            FfiConverterString.allocationSize(value.p256dh)
    )

    override fun write(value: KeyInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.auth, buf)
        FfiConverterString.write(value.p256dh, buf)
    }
}
