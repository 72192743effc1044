/*
 * Gson-annotated transfer object for one jalvedor record: its summary fields, a set of nested
 * enums for type, result and ending, and an optional list of legs. Each JSON key matches the
 * Kotlin property name, and nearly all fields are nullable, so a key that is absent or null in the
 * payload simply leaves that property null.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Not every parameter has a default, so Kotlin emits no no-argument constructor. If Gson then
 * builds the object without calling the constructor, the `= null` defaults are not what fills
 * absent keys.
 */
data class JalvedorDto(
    @SerializedName("jalvedorNumber")
    val jalvedorNumber: String?,
    @SerializedName("hashcode")
    val hashcode: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("legCount")
    val legCount: Int?,
    @SerializedName("country")
    val country: CountryDto?,
    @SerializedName("jalvedorType")
    val jalvedorType: JalvedorTypeDto?,
    @SerializedName("jalvedorResult")
    val jalvedorResult: JalvedorResultDto?,
    @SerializedName("ending")
    val ending: EndingDto?,
    @SerializedName("endingText")
    val endingText: EndingTextDto?,
    @SerializedName("timeSettled")
    val timeSettled: DateTime?,
    @SerializedName("timePlaced")
    val timePlaced: DateTime?,
    @SerializedName("timeShared")
    val timeShared: DateTime?,
    @SerializedName("latestStartTime")
    val latestStartTime: DateTime?,
    @SerializedName("stakeTotal")
    val stakeTotal: Double?,
    @SerializedName("oddsTotal")
    val oddsTotal: Double?,
    @SerializedName("potentialWinning")
    val potentialWinning: Double? = null,
    @SerializedName("inspirationCount")
    val inspirationCount: Int?,
    @SerializedName("userIps")
    val userIps: Int?,
    @SerializedName("winningLegPercentage")
    val winningLegPercentage: Double? = null,
    @SerializedName("losingLegPercentage")
    val losingLegPercentage: Double? = null,
    @SerializedName("legs")
    val legs: List<LegDto>? = null
) {
    // With Gson's default enum handling, constants are matched by their exact names, and an
    // unrecognised string deserialises to null rather than failing.
    enum class JalvedorTypeDto {
        SOLO,
        SIMPLE,
        AKO,
        EXPERT,
        GROUP_COMBI,
        LEG_COMBI,
        FALC,
        LUCKY_LOSER,
        PROFI,
        GOAL_LINE,
        TOTALIZER,
        MAXI_LOTTERY
    }

    enum class JalvedorResultDto {
        LOSING,
        WAITING,
        VOIDED,
        WINNING,
        EARLY_CASHED_OUT,
        PAID_OUT
    }

    // Its first four constants match EndingTextDto, but this enum continues with relative day
    // offsets and ALL, where the text variant lists weekday names.
    enum class EndingDto {
        H1,
        H3,
        TODAY,
        TOMORROW,
        TMW_PLUS_1,
        TMW_PLUS_2,
        ALL
    }

    enum class EndingTextDto {
        H1,
        H3,
        TODAY,
        TOMORROW,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY
    }

    // legId is the only non-nullable field here; as a primitive Long it holds 0 when the key is
    // missing.
    data class LegDto(
        @SerializedName("legId")
        val legId: Long,
        @SerializedName("legResult")
        val legResult: LegResultDto?,
        @SerializedName("startTime")
        val startTime: DateTime?,
        @SerializedName("sportId")
        val sportId: String?,
        @SerializedName("tournamentId")
        val tournamentId: String?,
        @SerializedName("categoryId")
        val categoryId: String?,
        @SerializedName("categoryName")
        val categoryName: String?,
        @SerializedName("fixtureName")
        val fixtureName: String?,
        @SerializedName("fixtureNameEn")
        val fixtureNameEn: String?
    )

    // Legs carry a smaller result set than the whole record, and OTHER covers any leg outcome
    // beyond these three.
    enum class LegResultDto {
        WAITING,
        LOSING,
        WINNING,
        OTHER
    }
}
