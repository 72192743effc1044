/*
 * Wraps the quick navigation entries found under the JSON key items.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class VegasQuickNavigations (
    @SerializedName("items")
    val items: List<VegasQuickNavigationRestDto>? = null
)
