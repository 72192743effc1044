/*
 * Pairs a homepage change operation with its target item id and event.
 */
package cz.pelvalin.fortuna.model.homepage

data class HomepageLiveEventChange(
    val itemId: String? = null,
    val operation: HomepageChangeType? = null,
    val item: HomepageLiveEvent? = null
)
