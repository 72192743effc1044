package cz.pelvalin.fortuna.model.betbuilder

/**
 * Where the match's built bet stands on the main slip: none yet (DEFAULT), built (SUCCESS), a plain
 * selection of the match without a built bet (WARNING), or the build failed (ERROR).
 */
enum class BetBuilderState {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR,
}
