/*
 * Wraps a plain function as a LiveData Observer and passes each changed value to it.
 */
package cz.pelvalin.fortuna.fragments.forum

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality and the hash code follow only the wrapped function.
     */
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
