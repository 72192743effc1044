package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Parameter values used by a dialog
 * 
 * @param actionId id of the action performed
 * @param availablePeriods available periods
 * @param bonusCode the code of the bonus
 * @param bonusDescription the description of the bonus
 * @param duration duration of the action
 * @param length length of the action
 * @param limit limit set
 * @param logout logout flag
 * @param message the message content
 * @param netGain net gain value
 * @param remaining remaining amount
 * @param showGamesList whether to show the games list
 * @param templateId id of the template to use
 * @param xml the xml content
 */
data class ActionShowDialogParametersValueMapRestLegacyDto(
    @SerializedName("actionId")
    val actionId: String? = null,
    @SerializedName("availablePeriods")
    val availablePeriods: String? = null,
    @SerializedName("bonusCode")
    val bonusCode: String? = null,
    @SerializedName("bonusDescription")
    val bonusDescription: String? = null,
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("length")
    val length: String? = null,
    @SerializedName("limit")
    val limit: String? = null,
    @SerializedName("logout")
    val logout: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("netGain")
    val netGain: String? = null,
    @SerializedName("remaining")
    val remaining: String? = null,
    @SerializedName("showGamesList")
    val showGamesList: String? = null,
    @SerializedName("templateId")
    val templateId: String? = null,
    @SerializedName("xml")
    val xml: String? = null
)
