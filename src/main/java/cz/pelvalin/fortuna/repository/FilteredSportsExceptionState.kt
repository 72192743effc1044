/*
 * Converts any caught exception into an error ApiState typed for a SportItem list.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.prematch.response.SportItem
import melnotro.result.ApiState

object FilteredSportsExceptionState {
    operator fun invoke(e: Exception) = ApiState.errorFromThrowable<List<SportItem>>(e)
}
