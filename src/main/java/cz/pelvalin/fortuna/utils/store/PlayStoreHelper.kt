package cz.pelvalin.fortuna.utils.store

import android.content.Context
import cz.pelvalin.fortuna.utils.openUrl

object PlayStoreHelper {

    fun isPlayStoreAvailable(): Boolean {
        return false
    }
    fun openAppPage(context: Context, packageName: String = context.packageName): Boolean {
        // Falls back to the web page of the store when the market link cannot be opened
        return context.openUrl(
                "market://details?id=$packageName",
                {
                    context.openUrl("https://play.google.com/store/apps/details?id=$packageName")
                }, true
        )
    }

}
