/*
 * Prematch sports response bundling an optional filter list with an optional sport list.
 */
package cz.pelvalin.fortuna.model.prematch.response

data class Sports(
    val filters: List<FilterItem>? = null,
    val sports: List<SportItem>? = null
)
