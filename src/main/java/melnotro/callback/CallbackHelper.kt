package melnotro.callback

import android.util.Log
import fortuna.core.generated.api.model.ErrorResponse

/**
 * Takes the error a screen got from the backend when the screen shows no message of its own.
 */
object CallbackHelper {
    fun handle(error: ErrorResponse?) {
        error?.let { Log.w("CallbackHelper", "backend error ${it.code}: ${it.messages}") }
    }
}
