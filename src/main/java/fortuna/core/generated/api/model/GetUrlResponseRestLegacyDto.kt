/*
 * Maps a reply holding an error text and a map of string keys to url strings, both nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GetUrlResponseRestLegacyDto(
    @SerializedName("errorText") val errorText: String? = null,
    @SerializedName("urls") val urls: Map<String, String>? = null,
)
