/*
 * Base type for sport-specific live match models, holding identity, status, stream and tracker
 * flags, and localized texts keyed by site code. Every property with a private setter can only be
 * changed inside this class. Names and titles all go through getI18N, which picks the matching
 * entry from the i18Ns list. Subclasses supply the collapsed scores and may override getTitle and
 * getServer. hasAppendix reads the sport string and casts this to the subclass that string
 * implies.
 */
package cz.pelvalin.fortuna.model.live.sport

import android.text.Html
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType
import cz.pelvalin.fortuna.model.statistics.MatchTrackerData
import org.joda.time.DateTime

abstract class LiveMatch(val mirrorReflex: Boolean? = null) {

    var id = 0
        private set

    var status: Status? = null
        private set

    var clockStopped: Boolean = false
        private set

    val sport: String = ""

    private var i18Ns: I18Ns? = null

    var prematchItem: Int? = null
        private set

    var prematchStatsActive: Boolean? = null
        private set

    var streamProvider: LiveStreamType? = null
        private set
    var stream: Boolean = false
        private set
    var streamMediaType: StreamMediaType? = null
        private set
    var channel = 0
        private set
    var matchTracker: Boolean = false
        private set
    var matchTrackerData: MatchTrackerData? = null
        private set
    var analysis: Boolean = false
        private set
    var betradar: Boolean = false
        private set
    var start: DateTime? = null
        private set
    var esportType: String? = null
        private set

    val secondsRemaining: Int? = 0

    val timeRemaining: String = ""

    open val team1CollapsedScore: String? = null

    open val team2CollapsedScore: String? = null

    /**
     * Set once during construction from secondsRemaining, which is declared earlier and already
     * initialized, so timer starts at 0 and does not follow later reads of secondsRemaining.
     */
    val timer: Int? = secondsRemaining

    /**
     * TENNIS and VOLLEYBALL use a hard cast, so the object must be that subclass or a
     * ClassCastException is thrown. PROGAMING uses a safe cast and gives false for any other type.
     * Any nonzero counter is enough, e.g. team1Timeout = 1 gives true.
     */
    val hasAppendix: Boolean
        get() = when (sport) {
            "TENNIS" -> (this as LiveTennis).run { team1DoubleFault.toInt() != 0 || team2DoubleFault.toInt() != 0 || team1Check.toInt() != 0 || team2Check.toInt() != 0 }
            "BASEBALL" -> true
            "VOLLEYBALL" -> (this as LiveVolleyball).run { team1Timeout.toInt() != 0 || team2Timeout.toInt() != 0 || team1ServingErrors.toInt() != 0 || team2ServingErrors.toInt() != 0 }
            "PROGAMING" -> (this as? LiveEsportMoba)?.run { team1TurretsDestroyed != null && team2TurretsDestroyed != null } ?: false
            else -> false
        }

    val statsActive: Boolean
        get() = prematchStatsActive ?: false

    /**
     * Uses the configured site and gives an empty string when no entry, or no name, is found. The
     * same holds for both team names.
     */
    val name: String
        get() = getI18N(LocalConfig.site)?.name.orEmpty()

    val team1Name: String
        get() = getI18N(LocalConfig.site)?.team1Name.orEmpty()

    val team2Name: String
        get() = getI18N(LocalConfig.site)?.team2Name.orEmpty()

    fun getI18N(site: String): I18N? {
        var site = site
        // The site code "CP" is looked up under the "RO" entries. Every other code is used as
        // given.
        if (site == "CP") {
            site = "RO"
        }
        // The first entry whose key matches wins, and later duplicates are ignored. A null list or
        // no match returns null.
        return i18Ns?.entry.orEmpty().firstOrNull { it.key == site }?.value
    }

    open fun getTitle(site: String, team: String? = null): String {
        val title = getI18N(site)?.overviewData?.gameTime
        return if (title != null) {
            // For a non-blank team, the tag-stripped title keeps only the text before its first
            // comma and appends the team. Example: "Half 1, 12:00" with team "A" becomes "Half 1,
            // A".
            if (team != null && team.isNotBlank()) Html.fromHtml(title).toString().split(",")[0] + ", $team"
            else Html.fromHtml(title).toString()
        } else ""
    }

    /**
     * Default equals UNDEFINED.
     */
    open fun getServer(): Byte = 0

    enum class Status {
        PENDING,
        RUNNING,
        CLOSED,
        ARCHIVED;

        /**
         * Only CLOSED and ARCHIVED count as ended.
         */
        val isEnded: Boolean
            get() = this == CLOSED || this == ARCHIVED
    }

    class I18Ns {

        val entry: List<Entry>? = null
    }

    class Entry {

        val key: String? = null

        val value: I18N? = null
    }

    class I18N {

        val team1Name: String? = null
        val team2Name: String? = null
        val score: String? = null
        val name: String? = null
        val overviewData: OverviewData? = null
    }

    inner class OverviewData {
        val gameTime: String? = null
    }

    companion object {
        /**
         * TEAM1 and TEAM2 identify the two sides, and UNDEFINED means neither.
         */
        const val TEAM1: Byte = 1
        const val TEAM2: Byte = 2

        const val UNDEFINED: Byte = 0
    }
}
