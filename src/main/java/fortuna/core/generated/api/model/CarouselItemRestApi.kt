/*
 * Gson model of one carousel entry: display text, an SEO URL, a picture id, optional promoted
 * event and market ids, and a Long order, all nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CarouselItemRestApi(

  @SerializedName("title")
    val title: String? = null,

  @SerializedName("text")
    val text: String? = null,

  @SerializedName("seoUrl")
    val seoUrl: String? = null,

  @SerializedName("pictureId")
    val pictureId: String? = null,

  @SerializedName("promotedEventId")
    val promotedEventId: String? = null,

  @SerializedName("promotedMarketId")
    val promotedMarketId: String? = null,

  @SerializedName("order")
    val order: Long? = null
  )
