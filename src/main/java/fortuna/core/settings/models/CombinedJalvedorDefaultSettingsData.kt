/*
 * Pairs the user settings with the global web settings, mapped by Gson from snake_case JSON keys;
 * a missing key leaves its field null.
 */
package fortuna.core.settings.models

import com.google.gson.annotations.SerializedName

data class CombinedJalvedorDefaultSettingsData(
    @SerializedName("jalvedor_user_settings")
    val jalvedorUserSettings: CombinedJalvedorSettingsData? = null,
    @SerializedName("web_global")
    val webGlobal: WebGlobal? = null,
)
