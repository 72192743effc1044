/*
 * Holds the user's contact form input. The device details, read from DeviceInfo when the object is
 * built, and the file attached later are declared in the body, so equals and copy ignore them.
 */
package cz.pelvalin.fortuna.model

import app.core.DeviceInfo
import java.io.File

data class ContactForm(
        val firstName: String?,
        val surname: String?,
        val username: String?,
        val email: String?,
        val topic: String,
        val ticketNumber: String?,
        val message: String,
        val bankAccount: String?
) {
    val androidVersion = DeviceInfo.getAndroidRelease()
    val appVersion = DeviceInfo.getVersionName()
    val phoneVersion = DeviceInfo.getDeviceModel()
    var file: File? = null
}
