/*
 * Pairs an optional Key code with an optional string value.
 */
package fortuna.core.generated.domain.model

data class EntryLiveMatch(
    val key: Key? = null,
    val value: String? = null
) {
    /**
     * Each constant's value equals its own name.
     */
    enum class Key(val value: String) {
        CZ("CZ"),
        SK("SK"),
        PL("PL"),
        EN("EN"),
        RO("RO"),
        HR("HR")
    }

}
