/*
 * Implements the menu's help, contact and debug controllers by forwarding each call to the module
 * navigation. Most calls pass straight through. Contact us and missing translations need the
 * current activity and do nothing when there is none.
 */
package fortuna.feature.menu.presentation

import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.controllers.ContactAndHelpController
import melnotro.controllers.DebugMenuController

/**
 * Where the menu's help and contact rows and its debug rows lead, through the app's navigation.
 */
class MenuNavigation(private val navigation: ModuleNavigation) : ContactAndHelpController, DebugMenuController {
    override fun openTicketScanner() = navigation.openScanner()

    override fun openContactUs() {
        // Returning from the elbow operator leaves the method without opening anything.
        Navigation.openContactUs(navigation.currentActivity ?: return)
    }

    override fun openHelp() = navigation.openHelp()

    override fun openShops() = navigation.openBranches()

    override fun openCareers() = navigation.openCareers()

    override fun openAbout() = navigation.openAbout()

    override fun openResponsibleGaming() = navigation.openResponsibleGame()

    override fun openMissingTranslations() {
        // Opens the missing translations URI from the current activity.
        Navigation.launchUri(navigation.currentActivity ?: return, Navigation.missingTranslationsUri)
    }
}
