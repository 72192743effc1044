/*
 * Carries an optional documentType string, which Gson serializes under that key.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class InitiateDocumentUploadRequest(
    @SerializedName("documentType")
    val documentType: String? = null
)
