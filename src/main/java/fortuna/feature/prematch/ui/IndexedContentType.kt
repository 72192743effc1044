package fortuna.feature.prematch.ui

// Resolves the content type of the item at the given index
class IndexedContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * it must be a valid index into items, otherwise IndexOutOfBoundsException is thrown.
     */
    override fun invoke(it: Int) = contentType(items[it])
}
