/*
 * Wraps an optional list of EntryLiveMatch entries, null when not set.
 */
package fortuna.core.generated.domain.model

data class UserMessages(val entry: List<EntryLiveMatch>? = null)
