/*
 * Holds one match as an immutable value: every property is nullable and defaults to null, so an
 * instance can be built from any subset of fields, and the data class supplies equality, hashing,
 * copy and toString over all of them.
 */
package fortuna.core.generated.domain.model

import org.joda.time.DateTime

/**
 * Markets nest as a list of MarketItem, the three live maps take string keys and values, and the
 * match time is a Joda DateTime; a null list or map differs from an empty one.
 */
public data class MatchItem(
    public val matchId: String? = null,
    public val liveId: String? = null,
    public val name: String? = null,
    public val participantH1: String? = null,
    public val participantH2: String? = null,
    public val participantA1: String? = null,
    public val participantA2: String? = null,
    public val participantH1IconFileName: String? = null,
    public val participantH2IconFileName: String? = null,
    public val participantA1IconFileName: String? = null,
    public val participantA2IconFileName: String? = null,
    public val matchDateTimeLocal: DateTime? = null,
    public val order: Int? = null,
    public val odds1Order: Double? = null,
    public val marketsCountTotal: Int? = null,
    public val markets: List<MarketItem>? = null,
    public val previewSeoUrl: String? = null,
    public val analysis: Boolean? = null,
    public val note: String? = null,
    public val statsAvailable: Boolean? = null,
    public val iconaApp: String? = null,
    public val liveScore: String? = null,
    public val liveActual: Map<String, String>? = null,
    public val liveTime: Map<String, String>? = null,
    public val liveInfo: Map<String, String>? = null,
    public val actionEventId: String? = null,
    public val actionEventLiveSport: String? = null,
    public val zennolinId: Long? = null
)
