package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the reply reads as null.
 * Callers must not treat null passwordChanged as success.
 */
data class ClientChangePasswordResponse(
    /**
     * TRUE if password has been successfully changed, FALSE otherwise. (optional)
     */
    @SerializedName("passwordChanged")
    val passwordChanged: Boolean? = null,

    /**
     * Error code if the password has not been changed successfully. (optional)
     */
    @SerializedName("errorCode")
    val errorCode: String? = null,

    /**
     * Error message in case the password has not been changed successfully.
     * Message is in player&#39;s language. (optional)
     */
    @SerializedName("errorText")
    val errorText: String? = null
)
