/*
 * Converts a caught exception into an error ApiState for a Sport list.
 */
package cz.pelvalin.fortuna.repository

import melnotro.result.ApiState
import melnotro.sports.model.Sport

object LeaguesByCategoryExceptionState {
    operator fun invoke(e: Exception) = ApiState.errorFromThrowable<List<Sport>>(e)
}
