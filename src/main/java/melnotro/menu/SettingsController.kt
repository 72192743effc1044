package melnotro.menu

/**
 * Where the settings rows lead: the notification settings, and the login that switching biometrics on
 * needs while logged out. The app's feature router (`ModuleNavigation`) is the one that opens them.
 */
interface SettingsController {
    fun openNotificationSettings()

    fun openLoginScreen()
}
