/*
 * Holds a notification's Android link, which Gson maps from the android key.
 */
package fortuna.core.notificationHub.data.model

import com.google.gson.annotations.SerializedName

data class NotificationUrls(
    @SerializedName("android")
    val androidUrl: String? = null,
)
