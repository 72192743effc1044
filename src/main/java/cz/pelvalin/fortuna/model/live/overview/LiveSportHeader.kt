/*
 * Describes a sport header row in the live overview list. Headers with the same id count as the
 * same row, while content matches only when all fields are equal.
 */
package cz.pelvalin.fortuna.model.live.overview

import app.list.AsyncListDiffer.DiffItem

/**
 * Live overview header for sport
 */
data class LiveSportHeader(val id: String, val name: String, val collapsed: Boolean) : DiffItem {

    override fun isSameItem(obj: DiffItem): Boolean {
        return obj is LiveSportHeader && id == obj.id
    }

    override fun hasSameContent(obj: DiffItem): Boolean {
        return equals(obj) && name == (obj as LiveSportHeader).name && collapsed == obj.collapsed
    }
}
