/*
 * Describes a fixture by nullable ids, a single name plus a string-keyed names map, and a Joda
 * DateTime start time, all defaulting to null.
 */
package melnotro.jalvedor3

import org.joda.time.DateTime

data class FixtureData(
	val fixtureId: Int? = null,
	val channelId: Int? = null,
	val eventId: Int? = null,
	val mainMarketId: Int? = null,
	val name: String? = null,
	val names: Map<String, String>? = null,
	val startTime: DateTime? = null,
)
