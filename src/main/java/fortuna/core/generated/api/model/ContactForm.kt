/*
 * Carries a contact-form submission to JSON via Gson: the sender's names, user name and email, the
 * topic and message, and the OS, app and phone versions.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * The first nine fields are non-null with no default, so Kotlin callers must supply them; ticket
 * number, matches, file and bank account may stay null.
 */
data class ContactForm(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("surName")
    val surName: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("topic")
    val topic: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("phoneVersion")
    val phoneVersion: String,
    @SerializedName("ticketNumber")
    val ticketNumber: String? = null,
    @SerializedName("matches")
    val matches: String? = null,
    @SerializedName("file")
    val file: File? = null,
    @SerializedName("bankAccount")
    val bankAccount: String? = null
)
