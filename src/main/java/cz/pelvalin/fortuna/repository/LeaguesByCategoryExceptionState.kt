package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState

object LeaguesByCategoryExceptionState {
    /**
     * Failed state for leagues by category, typed as a Sport list.
     */
    operator fun invoke(e: Exception) = ApiState.exception<List<Sport>>(e)
}
