/*
 * Holds a nullable country name and country code.
 */
package cz.pelvalin.fortuna.model

data class IPAPIResponse(
    val country: String?,
    val countryCode: String?,
)
