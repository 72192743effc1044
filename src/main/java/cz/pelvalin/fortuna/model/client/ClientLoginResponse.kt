package cz.pelvalin.fortuna.model.client

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/**
 * secondsToLogin is private; callers read it only through timeToLogin.
 */
data class ClientLoginResponse(
    /**
     * TRUE if client login was OK, FALSE otherwise.
     */
    @SerializedName("logged")
    val logged: Boolean = false,

    /**
     * Betsys ID of client. (optional)
     */
    @SerializedName("betsysId")
    val betsysId: Int? = null,

    /**
     * Is time from time in which login request was send. This value is in seconds. (optional)
     */
    @SerializedName("secondsToLogin")
    private val secondsToLogin: Long? = null,

    /**
     * Url of terms and condition page which users need to accept before registering. (optional)
     */
    @SerializedName("tcUrl")
    val tcUrl: String? = null,

    /**
     * Version of terms and condition.
     */
    @SerializedName("tcVersion")
    val tcVersion: String? = null,

    /**
     * TRUE if the client has to change the password. (optional)
     */
    @SerializedName("passwordChangeRequired")
    val passwordChangeRequired: Boolean? = null,

    /**
     * Additional message if the login was not successful.
     */
    @SerializedName("playerMessage")
    val playerMessage: String? = null,

    @SerializedName("notificationToken")
    val notificationToken: String? = null,

    /**
     * Remember me token.
     */
    @SerializedName("rememberMeToken")
    val rememberMeToken: String?
) {
    /**
     * Time to login split into hours, minutes and seconds.
     */
    val timeToLogin: IntArray
        get() {
            // A null secondsToLogin counts as zero, giving [0, 0, 0]. For example, 3725 seconds
            // gives 1 hour.
            val hours = TimeUnit.SECONDS.toHours(secondsToLogin ?: 0L)
            // This takes away the whole hours, so 3725 - 3600 = 125.
            val remainder = secondsToLogin?.let { it - TimeUnit.HOURS.toSeconds(hours) } ?: 0L
            // 125 seconds gives 2 whole minutes.
            val minutes = TimeUnit.SECONDS.toMinutes(remainder)
            // 125 - 120 leaves 5 seconds, so the result is [1, 2, 5].
            val seconds = remainder - TimeUnit.MINUTES.toSeconds(minutes)
            return intArrayOf(hours.toInt(), minutes.toInt(), seconds.toInt())
        }
}
