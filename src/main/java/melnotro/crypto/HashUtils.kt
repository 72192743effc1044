package melnotro.crypto

import java.security.MessageDigest

/**
 * SHA-256 of a text, as lowercase hex (used for the authorized country codes of the configuration).
 */
object HashUtils {

    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
