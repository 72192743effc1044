package cz.pelvalin.fortuna.model.betbuilder

/**
 * A message the bet builder page posts to the app: its command ("addToJalvedor" when the built bet
 * goes on the slip) and the uid of the bet it built.
 */
data class BetBuilderWebviewResponse(
    val command: String? = null,
    val jalvedorUid: String? = null,
)
