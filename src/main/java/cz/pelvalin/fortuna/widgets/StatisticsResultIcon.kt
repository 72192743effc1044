/*
 * Shows a match result as a colored badge with a one-letter label. A ResultType, or an integer
 * read from the styled attributes in the constructor, is mapped to one of six internal codes. The
 * private integer setType then sets the background and the text for that code. The text is the
 * first letter of a translated key, looked up through the injected translations repository.
 * Overtime results get a background rendered to a bitmap by SportIconMap, while the other codes
 * use a shape resource.
 */
package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import cz.pelvalin.fortuna.model.statistics.sport.enums.ResultType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.resources.StyleableIds
import app.core.SportIconMap

/**
 * Draws an icon for a match result
 */
class StatisticsResultIcon : AppCompatTextView,
    KoinComponent {

    /**
     * Koin's inject() is lazy, so the repository is first resolved when the constructor applies a
     * code from 1 to 5; Koin must already be started when the view is inflated.
     */
    private val translations: TranslationsRepository by inject()

    /**
     * First letter of the translation of [key], or "?" when the translation is empty.
     */
    fun translateInitial(key: String): String {
        val name = translations.translate(key)
        // substring(0, 1) takes the first UTF-16 char, so an empty translation is the only case
        // that shows "?".
        return if (name.isNotEmpty()) name.substring(0, 1) else "?"
    }

    /**
     * @param context base Android context
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.statIconStyle) : super(context, attrs, defStyle) {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.statisticsResultIcon, defStyle, 0)
        // Attribute index 1 is read as an int with default 6, so a view without the attribute
        // starts in the gray "?" state.
        setType(ta.getInt(1, 6))
        gravity = Gravity.CENTER
        ta.recycle()
    }

    fun setType(type: ResultType?) {
        when (type) {
            // Both draw variants share code 3; null and any other type fall through to code 6.
            ResultType.DRAW_OVERTIME, ResultType.DRAW -> setType(3)
            ResultType.WIN -> setType(1)
            ResultType.WIN_OVERTIME -> setType(4)
            ResultType.LOSE -> setType(2)
            ResultType.LOSE_OVERTIME -> setType(5)
            else -> setType(6)
        }
    }

    private fun setType(value: Int) {
        // Any code outside 1..6 leaves the current background and text unchanged.
        when (value) {
            1 -> {
                setBackgroundResource(R.drawable.ic_statistics_green_shape)
                text = translateInitial("stats.sport.wins")
            }
            2 -> {
                setBackgroundResource(R.drawable.ic_statistics_red_shape)
                text = translateInitial("stats.sport.loss")
            }
            3 -> {
                setBackgroundResource(R.drawable.ic_statistics_yellow_shape)
                text = translateInitial("stats.sport.draw")
            }
            4 -> {
                // A new bitmap is rendered on every call with code 4 or 5.
                background = BitmapDrawable(context.resources, SportIconMap.INSTANCE.renderIconToBitmap(context, R.drawable.ic_statistics_win_overtime))
                text = translateInitial("stats.sport.wins")
            }
            5 -> {
                background = BitmapDrawable(context.resources, SportIconMap.INSTANCE.renderIconToBitmap(context, R.drawable.ic_statistics_lost_overtime))
                text = translateInitial("stats.sport.loss")
            }
            6 -> {
                setBackgroundResource(R.drawable.ic_statistics_gray_shape)
                text = "?"
            }
        }
    }

    companion object
}
