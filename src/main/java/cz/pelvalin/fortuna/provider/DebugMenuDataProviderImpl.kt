/*
 * Supplies the debug menu with a fixed app version, build number and flavor, plus the API version
 * read from the injected RestApiVersionProvider, and lets that menu close the navigation drawer.
 */
package cz.pelvalin.fortuna.provider

import cz.pelvalin.fortuna.utils.DrawerMenu
import melnotro.debugmenu.DebugMenuDataProvider
import app.home.RestApiVersionProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DebugMenuDataProviderImpl : KoinComponent, DebugMenuDataProvider {

    private val store: RestApiVersionProvider by inject()
    /**
     * Must be assigned before closeDrawerMenu is called, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var drawerMenu: DrawerMenu

    override fun getAppVersion(): String = "3.41.3"

    override fun getBuildNumber(): Int = 20268

    override fun getStoreName(): String = store.apiVersion ?: "not set"

    override fun getFlavor(): String = "store"

    override fun closeDrawerMenu() {
        drawerMenu.closeDrawer()
    }
}
