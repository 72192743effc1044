/*
 * Wraps note text as a diffable list item.
 */
package fortuna.core.odds.data

import app.list.AsyncListDiffer.DiffItem

data class PrematchNote(val note: String) : DiffItem {

    /**
     * Identity equals content here: both checks use data-class equality on note.
     */
    override fun isSameItem(obj: DiffItem): Boolean {
        return obj == this
    }

    override fun hasSameContent(obj: DiffItem): Boolean {
        return obj == this
    }
}
