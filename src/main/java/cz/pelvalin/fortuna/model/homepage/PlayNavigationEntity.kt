/*
 * Immutable navigation item implementing NavigationEntity, where id defaults to 0, hot and
 * loggedInOnly default to false, and icon may be null.
 */
package cz.pelvalin.fortuna.model.homepage

data class PlayNavigationEntity(
    override val id: Int = 0,
    override val order: Int,
    override val url: String,
    override val label: String,
    override val icon: String?,
    override val hot: Boolean = false,
    override val loggedInOnly: Boolean = false
) : NavigationEntity
