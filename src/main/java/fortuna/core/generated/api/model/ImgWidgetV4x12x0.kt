/*
 * Carries the event and fight ids for a widget, and either may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ImgWidgetV4x12x0 (

    @SerializedName("eventId")
    val eventId: String? = null,

    @SerializedName("fightId")
    val fightId: String? = null

)
