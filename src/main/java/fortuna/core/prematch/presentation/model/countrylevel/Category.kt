/*
 * A country entry that pairs its detail with a match count, an active flag and leagues read from
 * the tournaments key.
 */
package fortuna.core.prematch.presentation.model.countrylevel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Category(
    val category: PrematchCategoryDetail,
    val numberMatches: Int,
    val active: Boolean,
    @SerializedName("tournaments")
    val leagues: List<PrematchLeague> = listOf(),
)
