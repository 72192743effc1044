/*
 * Holds a login reply that Gson reads from JSON, matching each field to its serialized name.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and defaults to null, so any key missing from the reply stays null.
 */
data class LoginResponse(
    @SerializedName("logged")
    val logged: Boolean? = null,

    @SerializedName("tcUrl")
    val tcUrl: String? = null,

    @SerializedName("tcVersion")
    val tcVersion: String? = null,

    @SerializedName("betsysId")
    val betsysId: Int? = null,

    @SerializedName("passwordChangeRequired")
    val passwordChangeRequired: Boolean? = null,

    @SerializedName("playerMessage")
    val playerMessage: String? = null
)
