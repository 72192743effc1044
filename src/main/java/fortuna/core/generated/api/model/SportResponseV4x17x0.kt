/*
 * Groups optional lists of filters and sport items; either list is null when its key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SportResponseV4x17x0(
    @SerializedName("filters") val filters: List<FilterItemV4x1x0>? = null,
    @SerializedName("sports") val sports: List<SportItemV4x17x0>? = null,
)
