/*
 * Holds one participant's line within an event's results; every field may be null.
 */
package cz.pelvalin.fortuna.model.esport

data class ESportResultItem(
    val name: String?,
    val number: Int?,
    val winning: String?,
    val result: String?,
)
