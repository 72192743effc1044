/*
 * Adapts a one-argument function into a lifecycle Observer that passes each new value to it.
 * Equality and hash code follow the wrapped function, so two wrappers of the same function compare
 * equal.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class NavigationActivityFunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        // Equal only to another Observer that also exposes a function delegate, and only when the
        // two delegates are equal.
        return if (other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
        else false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
