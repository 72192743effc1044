/*
 * Separates the case of no chosen endpoint (NotSet) from a chosen endpoint carried in Set.
 */
package cz.pelvalin.fortuna.model

sealed class EndpointResult {
    object NotSet : EndpointResult()
    data class Set(val endpoint: Endpoint) : EndpointResult()
}
