/*
 * Holds one filter as three nullable strings, each bound by Gson to the same-named JSON key.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BonusConditionFilter(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("operator")
    val operator: String? = null,
    @SerializedName("value")
    val value: String? = null
)
