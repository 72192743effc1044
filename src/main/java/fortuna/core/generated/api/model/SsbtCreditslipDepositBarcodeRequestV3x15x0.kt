/*
 * Pairs a required barcode with a required channel; neither field has a default.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SsbtCreditslipDepositBarcodeRequestV3x15x0(
    @SerializedName("barcode") val barcode: String,
    @SerializedName("channel") val channel: Channel,
) {
    /**
     * Each constant's SerializedName equals its value, so the JSON text and value agree.
     */
    enum class Channel(val value: String) {
        @SerializedName("WEB") WEB("WEB"),
        @SerializedName("GM") GM("GM"),
        @SerializedName("AOS") AOS("AOS"),
        @SerializedName("IOS") IOS("IOS"),
    }
}
