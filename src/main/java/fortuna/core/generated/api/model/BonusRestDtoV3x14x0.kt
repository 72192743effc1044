/*
 * Models a bonus record that Gson fills from JSON by the @SerializedName keys. Plain fields
 * default to null. State and type map to nested enums whose constants carry the same wire strings,
 * and assignDate and bonusAmount are read as Joda DateTime and BigDecimal.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Gson has no built-in Joda adapter, so reading assignDate depends on one being registered on the
 * Gson instance; BigDecimal keeps the amount's decimals exact.
 */
data class BonusRestDtoV3x14x0(

    /**
     * identifier of the bonus.
     */
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("condition")
    val condition: String? = null,

    @SerializedName("bonusState")
    val bonusState: BonusState? = null,

    @SerializedName("bonusType")
    val bonusType: BonusType? = null,

    /**
     * The time when the bonus was assigned.
     */
    @SerializedName("assignDate")
    val assignDate: DateTime? = null,

    /**
     * The bonus amount.
     */
    @SerializedName("bonusAmount")
    val bonusAmount: BigDecimal? = null

) {

    /**
     * Values: OFFERED,ACTIVE,DEPOSITED,WAGERING,CANCELLED,FINISHED,REWARD,EXPIRED,COMPLETED,UNKNOWN
     *
     * @property value
     */
    enum class BonusState(val value: kotlin.String) {

        @SerializedName("OFFERED")
        OFFERED("OFFERED"),


        @SerializedName("ACTIVE")
        ACTIVE("ACTIVE"),


        @SerializedName("DEPOSITED")
        DEPOSITED("DEPOSITED"),


        @SerializedName("WAGERING")
        WAGERING("WAGERING"),


        @SerializedName("CANCELLED")
        CANCELLED("CANCELLED"),


        @SerializedName("FINISHED")
        FINISHED("FINISHED"),


        @SerializedName("REWARD")
        REWARD("REWARD"),


        @SerializedName("EXPIRED")
        EXPIRED("EXPIRED"),


        @SerializedName("COMPLETED")
        COMPLETED("COMPLETED"),


        /**
         * A string that matches no constant is read as null by Gson's enum adapter, not as
         * UNKNOWN.
         */
        @SerializedName("UNKNOWN")
        UNKNOWN("UNKNOWN");
    }

    /**
     * Values: DEPOSIT_BONUS,BONUS_MONEY,RFB,DIRECT_MONEY,ODDS_MULTIPLIER,INVALID,DEPOSIT_BONUS_WITHOUT_WAGERING,RFB_BONUS_WITH_DEPOSIT_STATE
     *
     * @property value
     */
    enum class BonusType(val value: kotlin.String) {

        /**
         * These constants are bound the same way as BonusState: the annotation and value both hold
         * the constant's own name.
         */
        @SerializedName("DEPOSIT_BONUS")
        DEPOSIT_BONUS("DEPOSIT_BONUS"),


        @SerializedName("BONUS_MONEY")
        BONUS_MONEY("BONUS_MONEY"),


        @SerializedName("RFB")
        RFB("RFB"),


        @SerializedName("DIRECT_MONEY")
        DIRECT_MONEY("DIRECT_MONEY"),


        @SerializedName("ODDS_MULTIPLIER")
        ODDS_MULTIPLIER("ODDS_MULTIPLIER"),


        @SerializedName("INVALID")
        INVALID("INVALID"),


        @SerializedName("DEPOSIT_BONUS_WITHOUT_WAGERING")
        DEPOSIT_BONUS_WITHOUT_WAGERING("DEPOSIT_BONUS_WITHOUT_WAGERING"),


        /**
         * As with BonusState, an unlisted type string gives a null bonusType rather than INVALID.
         */
        @SerializedName("RFB_BONUS_WITH_DEPOSIT_STATE")
        RFB_BONUS_WITH_DEPOSIT_STATE("RFB_BONUS_WITH_DEPOSIT_STATE");
    }

}
