/*
 * Quick navigation item with the same fields and defaults as PlayNavigationEntity, plus one path
 * constant.
 */
package cz.pelvalin.fortuna.model.homepage

data class QuickNavigationEntity(
    override val id: Int = 0,
    override val order: Int,
    override val url: String,
    override val label: String,
    override val icon: String?,
    override val hot: Boolean = false,
    override val loggedInOnly: Boolean = false
) : NavigationEntity {
    companion object {
        /**
         * Compile-time constant, read as QuickNavigationEntity.TODAY_DEEPLINK_PATH without an
         * instance.
         */
        const val TODAY_DEEPLINK_PATH = "today"
    }
}
