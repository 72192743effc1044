/*
 * Pairs a page name with a nullable enabled flag, both null when absent.
 */
package cz.pelvalin.fortuna.model.configuration

import com.google.gson.annotations.SerializedName

data class CmsChatConfigScreen(
    @SerializedName("page")
    val screenName: String? = null,
    @SerializedName("nativeSportsbookStatus")
    val enabled: Boolean? = null
)
