/*
 * Wraps a value so that one caller can take it once while others can still read it. consume sets a
 * plain flag before running its block, so every later consume call returns null. peek ignores the
 * flag, and peekIfUnconsumed reads the value only while the flag is unset. Observer chooses one of
 * these three paths on each change, according to its Strategy.
 */
package cz.pelvalin.fortuna.model

/**
 * Passes one-time events to observers. If the event is consumed by any observer, all other observers will not be able to consume it.
 * */
class Consumable<T>(private val what: T) {
    private var _consumed = false
    val consumed get() = _consumed

    /**
     * Only the first call returns the block's result. For example, consume { length } on "ab"
     * gives 2, and every call after that gives null.
     */
    fun <R> consume(block: T.() -> R): R? = if (!_consumed) {
        _consumed = true
        block(what)
    } else {
        null
    }

    fun contains(value: T): Boolean = value == what

    fun peek(block: T.() -> Unit) {
        get().block()
    }

    fun peekIfUnconsumed(block: T.() -> Unit) {
        if (!consumed) {
            get().block()
        }
    }

    //region javafication
    fun get(): T = what

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Consumable<*>

        if (what != other.what) return false
        // The consumed flag takes part in equality, so once consumed, a wrapper no longer equals
        // an unconsumed wrapper holding the same value.
        if (_consumed != other._consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = what?.hashCode() ?: 0
        result = 31 * result + _consumed.hashCode()
        return result
    }
    //endregion

    class Observer<T>(
            private val strategy: Strategy = Strategy.CONSUME,
            private val block: (T) -> Unit
    ) : androidx.lifecycle.Observer<Consumable<T>> {
        override fun onChanged(t: Consumable<T>) {
            when (strategy) {
                Strategy.PEEK -> t.peek(block)
                Strategy.CONSUME -> t.consume(block)
                Strategy.PEEK_IF_UNCONSUMED -> t.peekIfUnconsumed(block)
            }
        }

        enum class Strategy {
            PEEK,
            CONSUME,
            PEEK_IF_UNCONSUMED
        }
    }
}
