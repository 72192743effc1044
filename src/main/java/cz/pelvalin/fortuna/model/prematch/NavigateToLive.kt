/*
 * Diff item for jumping to a live event. Both diff checks use data-class equality, so any change
 * to a field makes it count as a new item.
 */
package cz.pelvalin.fortuna.model.prematch

import app.list.AsyncListDiffer

data class NavigateToLive(val eventId: String, val ikonaApp: String) : AsyncListDiffer.DiffItem {

    override fun hasSameContent(obj: AsyncListDiffer.DiffItem): Boolean = obj == this

    override fun isSameItem(obj: AsyncListDiffer.DiffItem): Boolean = obj == this
}
