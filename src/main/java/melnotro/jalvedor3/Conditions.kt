/*
 * Gson maps the JSON keys key, value, operator and eligible onto one condition; value defaults to
 * an empty list and the other fields default to null.
 */
package melnotro.jalvedor3

import com.google.gson.annotations.SerializedName

data class Conditions(
    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: ArrayList<String> = arrayListOf(),

    @SerializedName("operator")
    val operator: String? = null,

    @SerializedName("eligible")
    val eligible: Boolean? = null
)
