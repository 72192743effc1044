/*
 * Gson model of a casino game tile with title, text, SEO URL, picture id and an Int order, each
 * nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CasinoGame(

  @SerializedName("title")
    val title: String? = null,

  @SerializedName("text")
    val text: String? = null,

  @SerializedName("seoUrl")
    val seoUrl: String? = null,

  @SerializedName("pictureId")
    val pictureId: String? = null,

  @SerializedName("order")
    val order: Int? = null
  )
