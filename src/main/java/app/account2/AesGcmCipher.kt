/*
 * Encrypts and decrypts UTF-8 strings in AES/GCM with a key kept in the Android Keystore under a
 * fixed alias. parseMap encrypts and returns the ciphertext under "enc" and the cipher-chosen IV
 * under "iv". decryptBytes needs that same IV back and returns null when it is missing or the tag
 * check fails. Both fetch the key through loadSecretKey, which creates it on first use.
 */
package app.account2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.InvalidKeyException
import java.security.KeyStore
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class AesGcmCipher : EncryptedValueCodec() {

    override fun parseMap(value: String): Map<String, ByteArray> {
        val valueBytes = value.toByteArray(Charsets.UTF_8)

        val secretKey = loadSecretKey()

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed because the key demands randomized encryption, so the cipher generates a
        // fresh IV that must be stored with the result.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        // In GCM, doFinal appends the authentication tag to the ciphertext, so "enc" holds both.
        return mapOf("iv" to cipher.iv, "enc" to cipher.doFinal(valueBytes))
    }

    override fun decryptBytes(value: ByteArray, iv: ByteArray?): String? {
        val secretKey = loadSecretKey()

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // 128 is the tag length in bits. A null iv returns null before any cipher work.
        val spec = GCMParameterSpec(128, iv ?: return null)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

        // A wrong IV, changed bytes or another key fail the tag check, raised as a
        // BadPaddingException subclass, and so give null.
        return try {
            String(cipher.doFinal(value), Charsets.UTF_8)
        } catch (e: BadPaddingException) {
            null
        } catch (e: IllegalBlockSizeException) {
            null
        }
    }

    /**
     * tryAnotherKey allows one recovery: the recursive call passes false, so a second
     * InvalidKeyException is rethrown.
     */
    fun loadSecretKey(tryAnotherKey: Boolean = true): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        return if (!keyStore.containsAlias("LniResitTtamCyemrrerK")) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            val parameterSpec = KeyGenParameterSpec.Builder("LniResitTtamCyemrrerK",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).run {
                setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                // This stops callers from supplying their own IV when encrypting, which is why
                // parseMap lets the cipher choose it.
                setRandomizedEncryptionRequired(true)

                build()
            }

            keyGenerator.init(parameterSpec)
            keyGenerator.generateKey()
        } else {
            try {
                (keyStore.getEntry("LniResitTtamCyemrrerK", null) as KeyStore.SecretKeyEntry).secretKey
            } catch (e: InvalidKeyException) {
                // Drop the unusable entry and retry once with a freshly generated key
                if (tryAnotherKey) {
                    // With the alias gone, the recursive call generates a new key, so values
                    // encrypted under the old key no longer decrypt.
                    keyStore.deleteEntry("LniResitTtamCyemrrerK")
                    loadSecretKey(false)
                } else {
                    throw e
                }
            }
        }
    }

    companion object
}
