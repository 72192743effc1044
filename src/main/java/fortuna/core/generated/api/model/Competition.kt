/*
 * Holds a competition's title, text, SEO URL, picture id and order as parsed by Gson, each null
 * when missing.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Competition (

  @SerializedName("title") val title : String? = null,
  @SerializedName("text") val text : String? = null,
  @SerializedName("seoUrl") val seoUrl : String? = null,
  @SerializedName("pictureId") val pictureId : String? = null,
  @SerializedName("order") val order : Int? = null

)
