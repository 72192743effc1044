/*
 * Describes one side of a preview: a name of caller-chosen type, its latest results as result
 * types, and form text, all defaulting to null.
 */
package cz.pelvalin.fortuna.model.statistics.match.preview

import cz.pelvalin.fortuna.model.statistics.sport.enums.ResultType

data class PreviewSide<NameClass>(
    val name: NameClass? = null,
    val lastResults: List<ResultType>? = null,
    val form: String? = null
)
