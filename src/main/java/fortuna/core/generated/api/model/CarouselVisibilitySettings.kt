/*
 * Gson model of a Joda-Time DateTime range from and to; either bound may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class CarouselVisibilitySettings(

  @SerializedName("from")
    val from: DateTime? = null,

  @SerializedName("to")
    val to: DateTime? = null
  )
