/*
 * Models one leg of a jalvedor detail as Gson parses it from JSON. Each property is bound to its
 * wire key by SerializedName, so the Kotlin names can change without breaking parsing. Almost
 * every property is nullable, so an absent key leaves null. product is non-null in Kotlin, yet
 * Gson fills fields reflectively and can still leave it null.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class JalvedorDetailLegDto(
    @SerializedName("legId") val legId: Long?,
    @SerializedName("product") val product: ProductTypeDto,
    @SerializedName("oddsPlaced") val oddsPlaced: Double?,
    @SerializedName("startTime") val startTime: DateTime?,
    @SerializedName("sportCategory") val sportCategory: String?,
    @SerializedName("sportName") val sportName: String?,
    @SerializedName("tournamentName") val tournamentName: String?,
    @SerializedName("fixtureName") val fixtureName: String?,
    @SerializedName("marketName") val marketName: String?,
    @SerializedName("eventId") val eventId: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("selectionName") val selectionName: String?,
    @SerializedName("selectionId") val selectionId: Int?,
    @SerializedName("marketOutcomeResult") val marketOutcomeResult: String?,
    @SerializedName("result") val result: LegResultDto?,
    @SerializedName("state") val state: LegStateDto?,
    @SerializedName("live") val live: Boolean?,
    @SerializedName("mainMarketId") val mainMarketId: String?,
    @SerializedName("zennolinJalvedorUid") val zennolinJalvedorUid: String?,
    @SerializedName("type") val type: LegTypeDto?,
    @SerializedName("fixed") val fixed: Boolean?,
) {
    /**
     * Gson matches these constant names to the JSON strings and gives null for an unknown value
     * instead of failing.
     */
    enum class ProductTypeDto { PREMATCH, LIVE, IVG, NUMERIC, WORLD_LOTTERY }

    enum class LegStateDto { ACTIVE, SUSPENDED, CLOSED }
}
