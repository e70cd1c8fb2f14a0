/*
 * Reads and writes a DecryptResponse as its result bytes followed by its scope string, with no
 * separator between the two fields.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

object FfiConverterTypeDecryptResponse: FfiConverterRustBuffer<DecryptResponse> {
    override fun read(buf: ByteBuffer): DecryptResponse {
        return DecryptResponse(
            result= FfiConverterSequenceByte.read(buf),
            scope= FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: DecryptResponse) = (
            FfiConverterSequenceByte.allocationSize(value.result) +
            FfiConverterString.allocationSize(value.scope)
    )

    /**
     * The field order must match read, result then scope, because neither field carries a tag.
     */
    override fun write(value: DecryptResponse, buf: ByteBuffer) {
        FfiConverterSequenceByte.write(value.result, buf)
        FfiConverterString.write(value.scope, buf)
    }
}
