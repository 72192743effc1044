/*
 * Builds the visible settings list as a flow of SettingsItems and handles toggles on its rows. At
 * construction it asks the system whether weak biometrics are usable, then combines four inputs:
 * the dark-mode flag, the effective biometrics flag, login state and biometric capability. It
 * reloads, filters, sorts and maps the items on each emission. Click lambdas capture the values
 * from the emission that built them, and write back through persistentDataProvider, the controller
 * or a dialog.
 */
package fortuna.feature.menu.presentation

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.compose.tool.createActionState
import fortuna.core.compose.tool.execute
import fortuna.core.config.data.Settings
import fortuna.core.localisation.domain.StringKey
import melnotro.contentstate.ContentState
import melnotro.dialog3.ContextLauncher
import melnotro.localisation.LocalisationManager
import melnotro.menu.LoadSettingsItemsUseCase
import melnotro.menu.SettingsController
import melnotro.settings.BiometricState
import melnotro.settings.SettingsItem
import melnotro.settings.SettingsItemIconProvider
import melnotro.settings.SettingsItems
import melnotro.state2.UserState
import melnotro.userstate.UserStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SettingsViewModel(
    loadSettingsItemsUseCase: LoadSettingsItemsUseCase,
    private val iconProvider: SettingsItemIconProvider,
    private val controller: SettingsController,
    private val string: LocalisationManager,
    private val persistentDataProvider: ContentState,
    private val userStateRepository: UserStateRepository,
    private val dialogProvider: ContextLauncher,
    biometricManager: BiometricManager
) : ViewModel() {
    /**
     * Holds the Activity the dialog needs; the UI has to supply it, or the non-enrolled dialog
     * path cannot launch.
     */
    val activityState = createActionState<Activity>()

    private val biometricsState = MutableStateFlow(BiometricState(false, true))

    private val darkModeFlow = persistentDataProvider.primaryAction

    /**
     * The biometrics switch shows as on only when the stored flag is true and the system reports
     * biometrics usable, so a stored true with no enrolled sensor renders off.
     */
    private val _biometricsEnabled =
        persistentDataProvider.selectedAction.combine(biometricsState) { enabled, state ->
            enabled && state.biometricsFromSystemEnabled
        }

    private val loggedInFlow = userStateRepository.observeDefaultState().map { it is UserState.User }

    /**
     * Stays null until the first combined emission, so collectors can tell "not loaded yet" from
     * an empty list.
     */
    private val mutableState = MutableStateFlow<SettingsItems?>(null)
    val state: Flow<SettingsItems?> = mutableState

    val title = string.get(StringKey.SETTINGS_SETTINGS_TITLE)

    init {
        // This runs before the combine below starts, so the first emitted list already reflects
        // the queried capability rather than the placeholder value.
        when (biometricManager.canAuthenticate(BIOMETRIC_WEAK)) {
            BIOMETRIC_SUCCESS -> biometricsState.value = BiometricState(true, true)
            BIOMETRIC_ERROR_NONE_ENROLLED -> biometricsState.value = BiometricState(false, true)
            else -> biometricsState.value = BiometricState(false, false)
        }

        // Any of the four inputs changing rebuilds the whole list, calling load() again each time.
        viewModelScope.launch {
            combine(
                darkModeFlow,
                _biometricsEnabled,
                loggedInFlow,
                biometricsState
            ) {
                    isDarkModeEnabled,
                    isBiometricsEnabled,
                    isUserLoggedIn,
                    biometricsState,
                ->
                loadSettingsItemsUseCase.load()
                    .filter {
                        // Hidden entries are dropped before sorting; sortedWith is stable, so
                        // entries with equal order keep their loaded order.
                        it.visibility
                    }
                    .sortedWith(SettingsOrderComparator())
                    .map {
                        it.toState(
                            isDarkModeEnabled,
                            isBiometricsEnabled,
                            isUserLoggedIn,
                            biometricsState,
                        )
                    }
                    .let {
                        SettingsItems(it)
                    }
            }.collect { state ->
                mutableState.value = state
            }
        }
    }

    private fun Settings.toState(
        darkMode: Boolean,
        biometricsEnabled: Boolean,
        isUserLoggedIn: Boolean,
        biometricsFromSystemEnabled: BiometricState,
    ): SettingsItem {
        // Exhaustive over ItemType, as is itemTitle; a new type needs a branch in both.
        val component = when (itemType) {
            Settings.ItemType.BIOMETRICS -> switchComponent(this, biometricsEnabled) {
                // Passes the inverse of the currently shown value as the requested new state, e.g.
                // switch shown off means selectableState is true.
                onClickBiometricSwitch(
                    biometricsFromSystemEnabled.biometricsFromSystemEnabled,
                    !biometricsEnabled,
                    isUserLoggedIn,
                )
            }
            Settings.ItemType.DARK_MODE -> switchComponent(this, darkMode) {
                // darkMode is the value before the click, so both calls move to the opposite: when
                // it was true, setLoading gets false and mode 1 (MODE_NIGHT_NO) is applied; when
                // false, mode 2 (MODE_NIGHT_YES).
                persistentDataProvider.setLoading(!darkMode)
                AppCompatDelegate.setDefaultNightMode(if (darkMode) 1 else 2)
            }
            Settings.ItemType.NOTIFICATIONS -> buttonComponent(this) {
                controller.openNotificationSettings()
            }
        }

        return SettingsItem(component, itemType)
    }

    private fun onClickBiometricSwitch(
        biometricEnabledInSystem: Boolean,
        selectableState: Boolean,
        isUserLoggedIn: Boolean,
    ) {
        // Worked case: system biometrics usable, user logged out, switch off, so selectableState
        // is true. The login screen opens and nothing is stored.
        if (biometricEnabledInSystem) {
            if (isUserLoggedIn) {
                persistentDataProvider.setEnabled(selectableState)
            } else {
                if (selectableState) {
                    controller.openLoginScreen()
                } else {
                    // Turning the switch off while logged out clears the stored flag and also
                    // calls hide().
                    persistentDataProvider.setEnabled(false)
                    persistentDataProvider.hide()
                }
            }
        } else { // has not bio enabled in system
            // Turning off without system biometrics does nothing; turning on forces the stored
            // flag back to false and shows the dialog instead.
            if (selectableState) {
                persistentDataProvider.setEnabled(false)
                activityState.execute {
                    dialogProvider.launch(it)
                }
            }
        }
    }

    /**
     * Title and icon both come from the item type; only the checked value and the click handler
     * vary per item.
     */
    private fun switchComponent(
        settings: Settings,
        checked: Boolean,
        onClick: () -> Unit,
    ) = Settings.Component.Switch(
        itemName = itemTitle(settings.itemType),
        icon = iconProvider.getIconRes(settings.itemType),
        checked = checked,
        onClick = onClick,
    )

    private fun buttonComponent(
        settings: Settings,
        onClick: () -> Unit,
    ) = Settings.Component.Button(
        itemName = itemTitle(settings.itemType),
        icon = iconProvider.getIconRes(settings.itemType),
        onClick = onClick,
    )

    private fun itemTitle(itemType: Settings.ItemType) =
        when (itemType) {
            Settings.ItemType.NOTIFICATIONS -> string.get(StringKey.SETTINGS_NOTIFICATIONS)
            Settings.ItemType.BIOMETRICS -> string.get(StringKey.SETTINGS_BIOMETRIC)
            Settings.ItemType.DARK_MODE -> string.get(StringKey.SETTINGS_DARK_THEME)
        }
}
