/*
 * Describes an expandable table header row: its table type, label, expanded and favorited state,
 * and an optional group, item count and sport icon.
 */
package cz.pelvalin.fortuna.model.statistics.view

data class ExpandableHeader (

        val type: TableType,
        var isExpanded : Boolean,
        val label: String,
        var isFavorited : Boolean = false,
        val groupName : String? = null,
        val competitionItems : Int? = null,
        val sportIcon : String? = null
)
