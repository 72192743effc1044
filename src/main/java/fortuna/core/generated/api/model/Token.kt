/*
 * Holds a token string paired with its gateway name, both nullable JSON fields.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Token (

    @SerializedName("gateway") val gateway: String? = null,
    @SerializedName("token") val token: String? = null

)
