/*
 * Describes one contact-and-help entry: its kind, whether it is shown, and its sort position.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class ContactAndHelp(
    @SerializedName("item") val itemType: ItemType?,
    val visibility: Boolean,
    val order: Int
) {
    /**
     * Gson matches each constant by the camel-case string in its annotation, not by the Kotlin
     * name.
     */
    enum class ItemType {
        @SerializedName("ticketScanner") TICKET_SCANNER,
        @SerializedName("contactUs") CONTACT_US,
        @SerializedName("help") HELP,
        @SerializedName("shops") SHOPS,
        @SerializedName("careers") CAREERS,
        @SerializedName("about") ABOUT,
        @SerializedName("responsibleGaming") RESPONSIBLE_GAMING
    }
}
