/*
 * Decides whether the Huawei app store should be offered, and opens an app's page there. The
 * availability checker comes from Koin on first use.
 */
package cz.pelvalin.fortuna.utils.store

import android.content.Context
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.utils.openUrl
import app.core.ServiceAvailabilityChecker
import org.koin.core.component.KoinComponent

object AppGalleryHelper : KoinComponent {

    private val storeLazy = lazy { getKoin().get<ServiceAvailabilityChecker>() }
    private val store: ServiceAvailabilityChecker
        get() = storeLazy.value

    fun isAppGalleryAvailable(): Boolean {
        // True only when Google services are missing, Huawei services are present and the site is
        // PL.
        return !store.isGoogleServicesAvailable() && store.isHuaweiServicesAvailable() && LocalConfig.isSite("PL")
    }

    fun openAppPage(context: Context, packageName: String = context.packageName) {
        context.openUrl("appmarket://details?id=$packageName")
    }
}
