/*
 * Tags a URL as new-API or old-API so callers can branch by type.
 */
package cz.pelvalin.fortuna.model

sealed class Endpoint(open val url: String) {
    data class NewApi(override val url: String) : Endpoint(url)
    data class OldApi(override val url: String) : Endpoint(url)
}
