/*
 * Response body whose success flag and message stay null when the JSON omits them.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SsbtCreditslipDepositResponseV3x15x0(

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null
)
