/*
 * Key function that maps every item, including null, to null.
 */
package fortuna.feature.prematch.ui

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
