/*
 * Gson reads a logout reply's loggedout flag into this class; it stays null if the key is missing.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("loggedout")
    val loggedout: Boolean? = null
)
