package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Bean that contains the response information in the accept Terms and Conditions endpoint
 * 
 * @param success Flag that indicates if the accepted Terms and Conditions action was successful or not
 * @param sessionToken Session token returned with the response
 */
data class AcceptTermsAndConditionsResponseRestLegacyDto(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("sessionToken")
    val sessionToken: String? = null
)
