/*
 * Supplies a marker symbol, and a cast that returns a NodeRef's node or otherwise takes the value
 * itself as the node.
 */
package melnotro.coroutines.internal

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

@PublishedApi
internal inline fun Any?.asNode(): LockFreeLinkedListNode = (this as? NodeRef)?.node ?: (this as LockFreeLinkedListNode)
