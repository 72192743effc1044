/*
 * Read-only fields that a navigation entry exposes; only icon may be null.
 */
package cz.pelvalin.fortuna.model.homepage

interface NavigationEntity {
    val hot: Boolean

    val icon: String?

    val id: Int

    val label: String

    val loggedInOnly: Boolean

    val order: Int

    val url: String
}
