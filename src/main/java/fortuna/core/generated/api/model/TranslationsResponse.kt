/*
 * Gson-mapped translations payload: a string-to-string map plus a Long timestamp, both nullable
 * and defaulting to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TranslationsResponse (

    @SerializedName("timestamp")
    val timestamp: kotlin.Long? = null,

    @SerializedName("translations")
    val translations: kotlin.collections.Map<kotlin.String, kotlin.String>? = null

) {

}
