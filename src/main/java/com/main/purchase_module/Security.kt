package com.main.purchase_module

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Security class provides methods to verify the purchase receipt
 * within the library.
 */
internal object Security {

    private const val TAG = "BillingHelper/Security"

    /** Indicates whether or not to log error. */
    var enableLogging = false

    /** Algorithm used for the key factory. */
    private const val KEY_FACTORY_ALGORITHM = "RSA"

    /** Algorithm used for signature verification. */
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param base64PublicKey The base64-encoded public key to use for verifying.
     * @param signedData The signed data to verify signature for.
     * @param signature The signature to verify against.
     * @return True if successful, false otherwise.
     */
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Any empty input is rejected here as false, before key parsing is reached.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            if (enableLogging) {
                Log.w(TAG, "Purchase verification failed: missing data.")
            }
            return false
        }

        // A malformed key does not become false: generatePublicKey throws IOException, which
        // reaches the caller.
        val key = generatePublicKey(base64PublicKey)

        return verify(key, signedData, signature)
    }

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded public key.
     *
     * @param encodedPublicKey The Base64-encoded public key string.
     *
     * @return The generated PublicKey instance.
     * @throws IOException If the key specification is invalid.
     * @throws RuntimeException If the key factory algorithm is unavailable.
     */
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            // The key must be Base64 of an X.509-encoded RSA public key.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // algorithm names are known and constant, so this should never happen
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            if (enableLogging) {
                Log.w(TAG, msg)
            }
            // Unlike a bad signature, a bad key ends in an exception rather than false.
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the signature from the server matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey The public key associated with the developer account.
     * @param signedData The signed data from the server.
     * @param signature The server-provided signature.
     * @return True if the signature is verified successfully, false otherwise.
     * @throws RuntimeException If the signing algorithm cannot be found as it's unsupported by the device.
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray =
            try {
                // A malformed Base64 signature counts as a failed verification, not an error.
                Base64.decode(signature, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                if (enableLogging) {
                    Log.w(TAG, "Base64 decoding failed.")
                }
                return false
            }

        try {
            // Each call gets a fresh Signature, since an instance keeps state between update and
            // verify.
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // Kotlin encodes as UTF-8 here, so the signed bytes must match that encoding exactly.
            signatureAlgorithm.update(signedData.toByteArray())

            if (!signatureAlgorithm.verify(signatureBytes)) {
                if (enableLogging) {
                    Log.w(TAG, "Signature verification failed...")
                }
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            // algorithm names are known and constant, so this should never happen
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            if (enableLogging) {
                Log.w(TAG, "Invalid key specification.")
            }
        } catch (e: SignatureException) {
            if (enableLogging) {
                Log.w(TAG, "Signature exception.")
            }
        }

        // Reached only after an InvalidKeyException or SignatureException; both count as a failed
        // verification.
        return false
    }
}
