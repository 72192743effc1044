/*
 * Holds a notification's text, links, category and image, with Gson reading urls, categoryId and
 * imageUrl from the keys URL, categoryID and img.
 */
package fortuna.core.notificationHub.data.model

import com.google.gson.annotations.SerializedName

data class NotificationMessage(
    val message: String? = null,
    val headline: String? = null,
    @SerializedName("URL")
    val urls: NotificationUrls? = null,
    @SerializedName("categoryID")
    val categoryId: String? = null,
    @SerializedName("img")
    val imageUrl: String? = null,
)
