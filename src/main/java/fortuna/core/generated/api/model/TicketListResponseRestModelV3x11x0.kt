/*
 * Wraps a Gson-read ticket list; null if the ticket key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TicketListResponseRestModelV3x11x0(
    @SerializedName("ticket") val ticket: List<TicketPreviewV3x11x0>? = null
)
