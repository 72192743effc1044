package melnotro.debugmenu

/**
 * Build facts shown in the menu footer and the debug menu.
 */
interface DebugMenuDataProvider {
    fun getAppVersion(): String

    fun getBuildNumber(): Int

    fun getStoreName(): String

    fun getFlavor(): String

    fun closeDrawerMenu()
}
