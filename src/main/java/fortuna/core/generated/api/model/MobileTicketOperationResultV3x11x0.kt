/*
 * Holds the result of a mobile ticket operation as decoded by Gson. Each property is read from the
 * JSON key named in its @SerializedName. Every constructor parameter has a default, so a key that
 * is absent from the payload leaves its property null. Two nested enums limit operation and phase
 * to fixed sets of strings, so callers compare enum constants instead of raw text.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class MobileTicketOperationResultV3x11x0 (
    @SerializedName("messages")
    val messages: List<MobileTicketMessageRestDtoV3x11x0>? = null,
    @SerializedName("ticket")
    val ticket: SubTicketRestDtoV3x11x0? = null,
    @SerializedName("operation")
    val operation: MobileTicketOperationResultV3x11x0.Operation? = null,
    @SerializedName("phase")
    val phase: MobileTicketOperationResultV3x11x0.Phase? = null,
    @SerializedName("shortCode")
    val shortCode: kotlin.String? = null,
    @SerializedName("ticketId")
    val ticketId: kotlin.String? = null,
    @SerializedName("transactId")
    val transactId: kotlin.String? = null
) {
    enum class Operation (val value: kotlin.String) {
        @SerializedName(value = "RUNNING") RUNNING("RUNNING"),
        @SerializedName(value = "STOPPED") STOPPED("STOPPED"),
        @SerializedName(value = "FINISHED") FINISHED("FINISHED")
    }
    /**
     * Phase maps its strings the same way as Operation, over a longer set. Each constant name and
     * its value string are spelled identically, including SPLITTED, so renaming a constant must
     * leave its annotation and value unchanged or decoding stops matching.
     */
    enum class Phase (val value: kotlin.String) {
        @SerializedName(value = "UNRESOLVED") UNRESOLVED("UNRESOLVED"),
        @SerializedName(value = "UNREFRESHED") UNREFRESHED("UNREFRESHED"),
        @SerializedName(value = "DELAYING") DELAYING("DELAYING"),
        @SerializedName(value = "DELAYED") DELAYED("DELAYED"),
        @SerializedName(value = "VALID") VALID("VALID"),
        @SerializedName(value = "INVALID") INVALID("INVALID"),
        @SerializedName(value = "AUTHORIZATION") AUTHORIZATION("AUTHORIZATION"),
        @SerializedName(value = "TIMED_OUT") TIMED_OUT("TIMED_OUT"),
        @SerializedName(value = "RESTRICTED") RESTRICTED("RESTRICTED"),
        @SerializedName(value = "PERMITTED") PERMITTED("PERMITTED"),
        @SerializedName(value = "REJECTED") REJECTED("REJECTED"),
        @SerializedName(value = "EXPIRED") EXPIRED("EXPIRED"),
        @SerializedName(value = "CONFIRMED") CONFIRMED("CONFIRMED"),
        @SerializedName(value = "REGISTERING") REGISTERING("REGISTERING"),
        @SerializedName(value = "REGISTERED") REGISTERED("REGISTERED"),
        @SerializedName(value = "CANCELED") CANCELED("CANCELED"),
        @SerializedName(value = "ACCEPTED") ACCEPTED("ACCEPTED"),
        @SerializedName(value = "CREATED") CREATED("CREATED"),
        @SerializedName(value = "SAVED") SAVED("SAVED"),
        @SerializedName(value = "CASHED") CASHED("CASHED"),
        @SerializedName(value = "IMPORTED") IMPORTED("IMPORTED"),
        @SerializedName(value = "REPLACED") REPLACED("REPLACED"),
        @SerializedName(value = "SPLITTED") SPLITTED("SPLITTED")
    }

}
