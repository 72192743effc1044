package fortuna.core.offer.model.miniscoreboard

/**
 * Model class representing a simple mini-scoreboard.
 *
 * @property fixtureId The ID of the fixture associated with the scoreboard.
 * @property totalScore The total score of the fixture.
 * @property info Additional information about the fixture.
 * @property actualScore The actual score of the fixture at the current time.
 * @property gameTime The current game time of the fixture.
 */
data class SimpleMiniScoreBoard(
    val fixtureId: String?,
    val totalScore: String?,
    val info: String?,
    val actualScore: String?,
    val gameTime: String?,
)
