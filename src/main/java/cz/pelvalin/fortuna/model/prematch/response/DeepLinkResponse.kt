/*
 * Wraps a single deep link string, which may be null.
 */
package cz.pelvalin.fortuna.model.prematch.response

data class DeepLinkResponse(
        val deepLink: String?
)
