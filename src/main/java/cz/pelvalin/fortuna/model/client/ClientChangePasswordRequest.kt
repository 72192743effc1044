/*
 * Carries the new password, serialized by Gson under the JSON key newpass.
 */
package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName

data class ClientChangePasswordRequest(
    /**
     * New password.
     */
    @SerializedName("newpass")
    val newPassword: String? = null
)
