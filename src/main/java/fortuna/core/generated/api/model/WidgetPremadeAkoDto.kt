/*
 * Holds one pre-made AKO selection for a widget as Gson reads and writes it: each property is
 * bound to its JSON key through SerializedName, and the nested Color enum maps the capitalized
 * color strings of the payload to constants. Market support data comes as two optional
 * MarketSupportData objects, and eventDateTimeLong carries the event date as a Long.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

import fortuna.core.generated.domain.model.MarketSupportData

/**
 * Widget AKO contents (pre-made)
 * @param eventDateTimeLong event date
 */
data class WidgetPremadeAkoDto (
    @SerializedName("selectionId")
    val selectionId: kotlin.String = "",
    @SerializedName("marketId")
    val marketId: kotlin.String = "",
    @SerializedName("name")
    val name: kotlin.String = "",
    @SerializedName("longName")
    val longName: kotlin.String = "",
    @SerializedName("color")
    val color: Color,
    @SerializedName("info")
    val info: kotlin.Int = 0,
    @SerializedName("value")
    val value: kotlin.Double = 0.toDouble(),
    @SerializedName("customValue")
    val customValue: kotlin.Double = 0.toDouble(),
    @SerializedName("eventDateTimeLong")
    val eventDateTimeLong: kotlin.Long = 0,
    @SerializedName("eventId")
    val eventId: kotlin.String = "",
    @SerializedName("eventName")
    val eventName: kotlin.String? = "",
    @SerializedName("supportGroup")
    val supportGroup: MarketSupportData? = null,
    @SerializedName("supportGroupEx")
    val supportGroupEx: MarketSupportData? = null
) {

    /**
     * Values: GREEN,ORANGE,RED,DARK,BLUE,PURPLE
     */
    enum class Color {
        /**
         * Gson reads and writes each constant by the capitalized string in its annotation, so
         * "Green" in JSON becomes GREEN, and GREEN is written back as "Green" rather than as the
         * constant name.
         */
        @SerializedName(value = "Green") GREEN,
        @SerializedName(value = "Orange") ORANGE,
        @SerializedName(value = "Red") RED,
        @SerializedName(value = "Dark") DARK,
        @SerializedName(value = "Blue") BLUE,
        @SerializedName(value = "Purple") PURPLE;
    }

}
