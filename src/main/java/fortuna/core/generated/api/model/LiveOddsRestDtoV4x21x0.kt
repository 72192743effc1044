/*
 * Models one live odds entry read by Gson: id, names map, display placement numbers, market id,
 * numeric value and flags, plus nested enums for display state and team side. Every property
 * defaults to null, so absent JSON keys stay null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveOddsRestDtoV4x21x0(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("names") val names: Map<String, String>? = null,
    @field:SerializedName("displayOrder") val displayOrder: Int? = null,
    @field:SerializedName("displayRow") val displayRow: Int? = null,
    @field:SerializedName("displayCount") val displayCount: Int? = null,
    @field:SerializedName("displayType") val displayType: DisplayType? = null,
    @field:SerializedName("marketId") val marketId: String? = null,
    @field:SerializedName("value") val value: Double? = null,
    @field:SerializedName("info") val `info`: Int? = null,
    @field:SerializedName("readOnly") val readOnly: Boolean? = null,
    @field:SerializedName("relatedContingency") val relatedContingency: Boolean? = null,
    @field:SerializedName("teamAssociation") val teamAssociation: TeamAssociation? = null
) {

  enum class DisplayType(val `value`: String) {
    @SerializedName("OPEN")
    OPEN("OPEN"),
    @SerializedName("WINNING")
    WINNING("WINNING"),
    @SerializedName("LOSING")
    LOSING("LOSING"),
    @SerializedName("VOIDED")
    VOIDED("VOIDED"),
  }

  /**
   * Each serialized name equals its constant name, so each JSON string maps to the same-named
   * constant.
   */
  enum class TeamAssociation(val `value`: String) {
    @SerializedName("HOME_1")
    HOME_1("HOME_1"),
    @SerializedName("HOME_2")
    HOME_2("HOME_2"),
    @SerializedName("AWAY_1")
    AWAY_1("AWAY_1"),
    @SerializedName("AWAY_2")
    AWAY_2("AWAY_2"),
  }
}
