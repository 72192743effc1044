package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import melnotro.resources.DrawableLoader

/**
 * Class for tiny scoreboard
 *
 * @param context base Android context
 */
class TinyScoreboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : Label(context, attrs) {

    init {
        // Fixed 14sp text size, set once at construction.
        setTextSizeDimension(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * Shows both results as a score text; the text is cleared when either result is missing.
     *
     * @param homeTeamResult result of home team, could be null
     * @param awayTeamResult result of away team, could be null
     */
    fun setScoreText(homeTeamResult: String?, awayTeamResult: String?) {
        val scoreText = when {
            // The literal string "null" counts as missing too. For example, ("2","1") gives "2:1",
            // while ("2","null") gives an empty string.
            homeTeamResult.isNullOrEmpty() || homeTeamResult == "null" || awayTeamResult.isNullOrEmpty() || awayTeamResult == "null" -> ""
            else -> "$homeTeamResult:$awayTeamResult"
        }

        text = scoreText
    }

    /**
     * Shows the given drawable, scaled down, on both sides; 0 clears the icons.
     * This function call is sync, beware of bottleneck
     *
     * @param iconId drawable resource id
     */
    fun setIcon(iconId: Int) {
        if (iconId != 0) {
            val icon = DrawableLoader.getDrawable(resources, iconId, null)
            val sizeInPx = 10f
            // With COMPLEX_UNIT_PX the value comes back unchanged, so the icon is 10 physical
            // pixels at any density.
            val sizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, sizeInPx, resources.displayMetrics).toInt()

            // The cast needs a BitmapDrawable; any other drawable type throws here. Filter false
            // means the scaling is unsmoothed.
            val drawable = BitmapDrawable(resources, Bitmap.createScaledBitmap((icon as BitmapDrawable).bitmap, sizeInPixels, sizeInPixels, false))

            // The same drawable goes on both sides, and setServing decides which side is visible.
            setCompoundDrawables(drawable, null, drawable, null)
        } else {
            setCompoundDrawablesRes(0, 0, 0, 0)
        }
    }

    /**
     * Picks which side's icon is visible based on [serving] value:
     * 1 and 2 select one side each, otherwise no icon is shown.
     */
    fun setServing(serving : Int) {
        val left = if (serving == 1) {
            128
        } else {
            0
        }
        val right = if (serving == 2) {
            32
        } else {
            0
        }
        // The side flags are OR-ed: serving 1 gives 128, 2 gives 32, and anything else gives 0.
        compoundDrawableVisibility = left or right
    }
}
