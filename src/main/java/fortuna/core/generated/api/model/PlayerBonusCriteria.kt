/*
 * Gson-mapped filter for player bonuses, with optional issued-after and issued-before bounds and a
 * status filter, all kept as raw strings.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class PlayerBonusCriteria (

    @SerializedName("issuedAfterDate")
    val issuedAfterDate: String? = null,

    @SerializedName("issuedBeforeDate")
    val issuedBeforeDate: String? = null,

    @SerializedName("statusFilter")
    val statusFilter: String? = null

)
