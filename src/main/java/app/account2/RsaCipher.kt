/*
 * Encrypts and decrypts UTF-8 strings with an RSA key pair in the Android Keystore, using PKCS#1
 * padding through the AndroidOpenSSL provider. parseMap encrypts with the public key and returns
 * only "enc", with no IV. decryptBytes streams the bytes through the private key and turns an
 * IOException into null. Both get the pair from loadKeyPair, which calls createKeyPair the first
 * time the alias is absent. The alias string is the one AesGcmCipher also uses.
 */
package app.account2

import android.content.Context
import android.security.KeyPairGeneratorSpec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.security.auth.x500.X500Principal

class RsaCipher(val context: Context) : EncryptedValueCodec() {

    companion object {}

    override fun parseMap(value: String): Map<String, ByteArray> {
        val pair = loadKeyPair()
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
        cipher.init(Cipher.ENCRYPT_MODE, pair.public)

        val byteStream = ByteArrayOutputStream()
        val cipherOutputStream = CipherOutputStream(byteStream, cipher)
        cipherOutputStream.write(value.toByteArray(Charsets.UTF_8))
        // close runs the cipher's final step, so byteStream holds the full ciphertext only after
        // this call.
        cipherOutputStream.close()

        return mapOf("enc" to byteStream.toByteArray())
    }

    override fun decryptBytes(value: ByteArray, iv: ByteArray?): String? {
        val pair = loadKeyPair()

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
        cipher.init(Cipher.DECRYPT_MODE, pair.private)

        val cipherInputStream = CipherInputStream(ByteArrayInputStream(value), cipher)
        return try {
            // readText reads to the end, which makes the stream finish decryption. Read errors
            // raised as IOException become null, and other exceptions propagate.
            cipherInputStream.bufferedReader(Charsets.UTF_8).use {
                it.readText()
            }
        } catch (e: IOException) {
            null
        }
    }

    fun loadKeyPair(): KeyPair {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        return if (!keyStore.containsAlias("LniResitTtamCyemrrerK")) {
            createKeyPair()
        } else {
            // The cast requires the alias to hold a private-key entry. Any other entry type throws
            // ClassCastException.
            val privateKeyEntry = keyStore.getEntry("LniResitTtamCyemrrerK", null) as KeyStore.PrivateKeyEntry
            // The public key comes from the entry's self-signed certificate, because the entry
            // holds it only in that form.
            KeyPair(privateKeyEntry.certificate.publicKey, privateKeyEntry.privateKey)
        }
    }

    fun createKeyPair(): KeyPair {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        // The certificate is valid from now until 27 years later.
        end.add(Calendar.YEAR, 27)

        val spec: KeyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(context)
            .setAlias("LniResitTtamCyemrrerK")
            .setSubject(X500Principal("CN=LniResitTtamCyemrrerK, O=Android Authority"))
            .setSerialNumber(BigInteger(1024, Random()))
            .setStartDate(start.time)
            .setEndDate(end.time)
            .build()

        // The spec carries the alias, so the generated pair is stored in the keystore and later
        // loadKeyPair calls find it.
        return KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").run {
            initialize(spec)
            generateKeyPair()
        }
    }
}
