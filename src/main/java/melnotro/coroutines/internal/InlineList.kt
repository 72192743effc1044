package melnotro.coroutines.internal

internal fun Any?.wrapOrNull(): Any? = this

// Holds nothing, a single element, or an ArrayList of elements
@Suppress("UNCHECKED_CAST")
internal operator fun Any?.plus(element: Any?): Any? = when {
    // An empty holder becomes the element itself, and a second element promotes it to a list.
    this == null -> element
    // An existing list is mutated in place and returned.
    this is ArrayList<*> -> { (this as ArrayList<Any?>).add(element); this }
    else -> ArrayList<Any?>(4).apply { add(this@plus); add(element) }
}
