/*
 * Emits a formatted countdown, one value per second.
 */
package cz.pelvalin.fortuna.usecases.livedetail

import cz.pelvalin.fortuna.utils.TimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LaunchLiveDetailCountdownUseCase {
    operator fun invoke(secondsRemaining: Int): Flow<String> = flow {
        // Starts one below the input, so 3 emits 2, 1, 0; zero or a negative input emits nothing.
        for (i in secondsRemaining - 1 downTo 0) {
            emit(TimeFormatter.formatElapsed(i))
            delay(1000)
        }
    }

    companion object
}
