/*
 * Pairs an optional home and away preview side, sharing one name type; either side may be null.
 */
package cz.pelvalin.fortuna.model.statistics.match.preview

data class Preview<NameClass>(
    val home: PreviewSide<NameClass>? = null,
    val away: PreviewSide<NameClass>? = null
)
