/*
 * Defines the kinds of page the match detail can list, each with a title and its own data.
 */
package app.prematch

/**
 * Sealed, so a when over its subclasses can be exhaustive without an else branch.
 */
sealed class PrematchNavTarget(val title: String) {
    /** subtitle may be null. */
    class EventIdTarget(title: String, val eventId: String, val subtitle: String?) : PrematchNavTarget(title)

    /** pageIndex may be null. */
    class EventTarget(title: String, val pageIndex: Int?, val eventName: String, val matchId: String) : PrematchNavTarget(title)

    class LiveTarget(title: String) : PrematchNavTarget(title)

    class MatchTarget(title: String, val matchId: String) : PrematchNavTarget(title)

    class OutrightTarget(title: String) : PrematchNavTarget(title)

    class ResultTarget(title: String) : PrematchNavTarget(title)
}
