package fortuna.feature.home.data

import fortuna.core.generated.domain.model.LiveEventTreeItemRest

/**
 * One pushed change of a promoted live match: its operation ("created", "updated", "deleted") and,
 * except for deletions, the match as the REST model holds it.
 */
abstract class LiveOverviewRestEventChange {
    abstract var id: String
    abstract val type: String?
    abstract val operation: String?
    abstract val sportId: String?
    abstract val data: LiveEventTreeItemRest?
}
