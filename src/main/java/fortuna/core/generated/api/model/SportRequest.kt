/*
 * Holds a sport id under the lowercase key sportid, plus a Long hash.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SportRequest(
    @SerializedName("sportid") val sportid: String? = null,
    @SerializedName("hash") val hash: Long? = null,
)
