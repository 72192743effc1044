/*
 * Holds one entry of homepage live data as Gson reads it from JSON: each property gets the JSON
 * key named in its @SerializedName. The displayType string is mapped onto the nested enum through
 * the annotations on its constants.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves that
 * property null; callers must check each one before use.
 */
data class MobileHomepageLiveOddsDtoV4x17x0(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("names")
    val names: Map<String, String>? = null,
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("displayRow")
    val displayRow: Int? = null,
    @SerializedName("displayOrder")
    val displayOrder: Int? = null,
    @SerializedName("displayCount")
    val displayCount: Int? = null,
    @SerializedName("displayType")
    val displayType: DisplayType? = null,
    @SerializedName("marketId")
    val marketId: String? = null,
    @SerializedName("info")
    val info: Int? = null,
    @SerializedName("readOnly")
    val readOnly: Boolean? = null,
    @SerializedName("relatedContingency")
    val relatedContingency: Boolean? = null,
    @SerializedName("validityFrom")
    val validityFrom: DateTime? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("longNames")
    val longNames: Map<String, String>? = null,
    @SerializedName("acronym")
    val acronym: String? = null,
    @SerializedName("idRef")
    val idRef: String? = null
) {
    enum class DisplayType(val value: String) {
        @SerializedName("OPEN")
        OPEN("OPEN"),

        @SerializedName("WINNING")
        WINNING("WINNING"),

        @SerializedName("LOSING")
        LOSING("LOSING"),

        @SerializedName("VOIDED")
        VOIDED("VOIDED")
    }

}
