/*
 * Drives main-screen routing to the Vegas app. It reads package names from configuration and a
 * first-launch flag from persisted data. navigateToVegas turns an intent into a VegasNavigation
 * event on a shared flow. The persisted crossSellVegasDialog flag, set through setVegasFlag,
 * decides whether a non-null intent leads to a dialog or straight to the app.
 */
package cz.pelvalin.fortuna.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.persistence.PersistentData
import fortuna.core.config.data.Configuration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MainViewModel(
    private val persistentData: PersistentData,
    private val configuration: Configuration,
) : ViewModel() {
    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit
     * suspends until every active collector takes the event.
     */
    val vegasNavigation = MutableSharedFlow<VegasNavigation>()

    fun getVegasPackageName() = configuration.vegas?.packageName

    fun getPlayStorePackageName(): String? = configuration.vegas?.playStorePackageName

    fun isFirstLaunch() = persistentData.isNewDesign()

    fun navigateToVegas(intent: Intent?) {
        viewModelScope.launch {
            vegasNavigation.emit(
                when {
                    intent == null -> VegasNavigation.EmptyNavigation
                    persistentData.crossSellVegasDialog -> VegasNavigation.VegasCrossSellDialog(
                        intent,
                    )

                    else -> VegasNavigation.VegasApp(intent)
                },
            )
        }
    }

    fun setVegasFlag(visible: Boolean) {
        persistentData.crossSellVegasDialog = visible
    }

    sealed class VegasNavigation {
        object EmptyNavigation : VegasNavigation()

        data class VegasCrossSellDialog(
            val intent: Intent,
        ) : VegasNavigation()

        data class VegasApp(
            val intent: Intent,
        ) : VegasNavigation()
    }
}
