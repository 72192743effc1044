/*
 * Top-level sport payload in which the categories key fills countries and sportIconFileName fills
 * iconUrl.
 */
package fortuna.core.prematch.presentation.model.countrylevel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrematchCategoryData(
    val sportId: String?,
    val sportName: String?,
    @SerializedName("sportIconFileName")
    val iconUrl: String?,
    val filters: List<Filter>?,
    @SerializedName("categories")
    val countries: List<Category> = listOf(),
)
