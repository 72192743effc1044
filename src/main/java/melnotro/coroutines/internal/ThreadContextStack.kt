/*
 * Collects thread context elements together with the values they must restore, then restores them
 * all against a given context, starting with the last slot and ending with the first.
 */
package melnotro.coroutines.internal

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal class ThreadContextStack(
    private val context: CoroutineContext,
    n: Int,
) {
    private var size = 0
    private val values = arrayOfNulls<Any?>(n)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @Suppress("UNCHECKED_CAST")
    fun push(
        element: ThreadContextElement<*>,
        value: Any?,
    ) {
        // Each push takes the next free slot; a push beyond the capacity n throws an index error.
        values[size] = value
        elements[size] = element as ThreadContextElement<Any?>
        size++
    }

    fun restore(context: CoroutineContext) {
        // Every slot up to n is read, not just the first size, so all n slots must have been
        // pushed before this is called.
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
