/*
 * Request body holding a pin, a control number and a channel; Gson writes each property under its
 * SerializedName key, and none of them is optional.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SsbtCreditslipDepositPinRequestV3x15x0(

    @SerializedName("pin")
    val pin: String,

    @SerializedName("controlNumber")
    val controlNumber: String,

    @SerializedName("channel")
    val channel: Channel
) {

    /**
     * The SerializedName on each constant, not the value property, sets the JSON string Gson reads
     * and writes.
     */
    enum class Channel(val value: String) {
        @SerializedName("WEB")
        WEB("WEB"),

        @SerializedName("GM")
        GM("GM"),

        @SerializedName("AOS")
        AOS("AOS"),

        @SerializedName("IOS")
        IOS("IOS");
    }

}
