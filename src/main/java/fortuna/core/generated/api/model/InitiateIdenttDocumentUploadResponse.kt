/*
 * Holds accessToken, reference, sentDate and sessionId as nullable strings; sentDate stays a raw
 * string and is not parsed as a date here.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class InitiateIdenttDocumentUploadResponse (

    @SerializedName("accessToken")
    val accessToken: String? = null,

    @SerializedName("reference")
    val reference: String? = null,

    @SerializedName("sentDate")
    val sentDate: String? = null,

    @SerializedName("sessionId")
    val sessionId: String? = null

)
