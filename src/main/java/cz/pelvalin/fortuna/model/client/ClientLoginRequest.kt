package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName

/**
 * Either password or rememberMeToken is meant to be sent, but nothing here checks that. The device
 * fields go out under snake_case keys, and the last three default to fixed values.
 */
data class ClientLoginRequest(
    /**
     * Client login.
     */
    val username: String,
    /**
     * Password. Optional - has to be used or rememberMeToken needs to be filled.
     */
    val password: String?,
    /**
     * TRUE if client has to be remembered.
     */
    val rememberMe: Boolean,
    /**
     * Encrypted value of previously used login token.
     */
    val rememberMeToken: String?,
    /**
     * deviceId(UUID)
     */
    @SerializedName("device_id")
    val deviceId: String,
    /**
     * OS name
     */
    @SerializedName("os_name")
    val osName: String = "android",
    /**
     * Device type
     */
    @SerializedName("device_type")
    val deviceType: String = "sportsbook",
    /**
     * Client platform
     */
    @SerializedName("client_platform")
    val clientPlatform: String = "download"
)
