/*
 * Gson-mapped record pairing an integer condition ID with a boolean value and a string "changed"
 * field.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientConditionRestLegacyDto(

    @SerializedName("conditionID")
    val conditionID: Int? = null,
    @SerializedName("value")
    val value: Boolean? = null,

    @SerializedName("changed")
    val changed: String? = null,

)
