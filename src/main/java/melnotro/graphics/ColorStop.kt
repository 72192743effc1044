package melnotro.graphics

import androidx.compose.ui.graphics.Color

/**
 * Compose's [Color] for Java callers, which hold a colour as its packed long (TabScreenStyle).
 */
object ColorStop {
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun hash(value: Long): Int = Color(value.toULong()).hashCode()

    @JvmStatic
    fun asString(value: Long): String = Color(value.toULong()).toString()
}
