/*
 * Holds a phone number as two optional JSON strings, area code and number.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class PhoneRestLegacyDto (

    @SerializedName("areaCode")
    val areaCode: kotlin.String? = null,

    @SerializedName("number")
    val number: kotlin.String? = null

)
