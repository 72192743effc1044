/*
 * A value here is either a segment or the CLOSED marker; wrap keeps it unchanged and unwrap throws
 * on CLOSED.
 */
package melnotro.coroutines.internal

public inline fun wrap(e: Any?): Any? = e

public inline fun <reified S> unwrap(e: Any?): Segment<*> {
    if (e === CLOSED)
        throw IllegalStateException("Does not contain segment")
    return e as Segment<*>
}

public inline fun <reified S> isClosed(e: Any?): Boolean = e === CLOSED
