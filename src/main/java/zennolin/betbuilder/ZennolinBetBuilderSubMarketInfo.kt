/*
 * Holds a bet builder sub-market's ids, status and translations, and picks a description by
 * culture.
 */
package zennolin.betbuilder

import fortuna.core.jalvedor.model.zennolin.ZennolinBetBuilderStatus

data class ZennolinBetBuilderSubMarketInfo(
    val globalIdLong: String? = null,
    val globalIdShort: String? = null,
    val status: ZennolinBetBuilderStatus? = null,
    val translation: List<ZennolinTranslation>? = null
){
    /**
     * Takes the first exact culture match; null when translations are null, nothing matches, or
     * the match has no description.
     */
    private fun findCulture(culture: String): String?{
        return this.translation?.firstOrNull{it.culture == culture}?.description
    }

    fun getLocaleTranslation(culture: String): String?{
        return this.findCulture(culture)
    }
}
