package melnotro.unit

import androidx.compose.ui.unit.Dp

/**
 * Compose's [Dp] for Java callers, which hold a dp as its bare float (TabScreenStyle).
 */
object DpValue {
    @JvmStatic
    fun areEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun hash(value: Float): Int = Dp(value).hashCode()

    @JvmStatic
    fun asString(value: Float): String = Dp(value).toString()
}
