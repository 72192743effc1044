package melnotro.menu

import cz.pelvalin.fortuna.utils.navigation.ModuleNavigation

/**
 * Where the settings rows lead: the notification settings, and the login that switching biometrics on
 * needs while logged out.
 */
class SettingsController(private val navigation: ModuleNavigation) {
    fun openNotificationSettings() {
        navigation.openNotifications()
    }

    fun openLoginScreen() {
        navigation.openBiometricsLogin()
    }
}
