/*
 * Converts a PushSubscriptionChanged to and from two back-to-back strings, channelId then scope.
 * The sequence converter calls it once per list element.
 */
package mozilla.appservices.push

import java.nio.ByteBuffer

object FfiConverterTypePushSubscriptionChanged: FfiConverterRustBuffer<PushSubscriptionChanged> {
    override fun read(buf: ByteBuffer): PushSubscriptionChanged {
        return PushSubscriptionChanged(
            channelId= FfiConverterString.read(buf),
            scope= FfiConverterString.read(buf),
        )
    }

    /**
     * For example, channelId "abc" and scope "x" reserve (4+9)+(4+3)=20 bytes, while write uses
     * 4+3 and 4+1.
     */
    override fun allocationSize(value: PushSubscriptionChanged) = (
            FfiConverterString.allocationSize(value.channelId) +
            FfiConverterString.allocationSize(value.scope)
    )

    override fun write(value: PushSubscriptionChanged, buf: ByteBuffer) {
        FfiConverterString.write(value.channelId, buf)
        FfiConverterString.write(value.scope, buf)
    }
}
