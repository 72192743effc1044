package melnotro.menu

import android.content.Context
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.navigation.Navigation

/**
 * The debug menu's endpoint change: forgets the stored endpoint and restarts the app, whose launcher
 * then asks for a new one.
 */
class ChangeEndpointUseCase(
    private val context: Context,
    private val persistentData: PersistentData,
) {
    fun execute() {
        persistentData.endpoint = null
        Navigation.restartApp(context)
    }
}
