/*
 * Every field is nullable, unlike QuickNavigationEntity, which requires order, url and label.
 */
package cz.pelvalin.fortuna.model.homepage

data class QuickNavigationDto(
    val order: Int?,
    val url: String?,
    val label: String?,
    val icon: String?,
    val hot: Boolean?,
    val loggedInOnly: Boolean?
)
