/*
 * Gson model for a carousel banner's text and target URL, both nullable strings.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CarouselBannerTextTargetUrl(

  @SerializedName("text")
    val text: String? = null,

  @SerializedName("targetUrl")
    val targetUrl: String? = null
  )
