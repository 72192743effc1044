package cz.pelvalin.fortuna.fragments.account

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

// Observer backed by a function; equal to any other such observer wrapping the same function.
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Requires both interfaces on the other side, so a plain Observer never equals this even
        // when it wraps the same function.
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
