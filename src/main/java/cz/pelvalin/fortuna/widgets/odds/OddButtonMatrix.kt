/*
 * Lays out a list of odds as a grid of OddsButton children, reusing existing buttons and adding or
 * removing them to match the list size. setOdds and setOddsLocalized both feed updateOdds, which
 * binds each button's text, enabled state, visual state and selection, and records row start
 * indexes in rowGrouper through computeRowBreaks. updateBackgrounds, onMeasure and onLayout all
 * read those same row starts. onLayout relies on the rowHeights that the latest onMeasure pass
 * filled, and the requestLayout at the end of updateOdds triggers that pass. Background drawables
 * are read once into a companion field and shared by all instances.
 */
package cz.pelvalin.fortuna.widgets.odds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import cz.pelvalin.fortuna.model.OddClickHandler
import cz.pelvalin.fortuna.model.OddsSelectionHolder
import cz.pelvalin.fortuna.pl.R
import fortuna.core.odds.data.BaseOdd
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.Top5EventData
import fortuna.core.odds.data.OddDisplayTypeKt.isDisabling
import fortuna.core.ticket.data.TicketKind
import melnotro.odds3.OddsButton
import melnotro.odds3.OddsSetter
import app.resources.StyleableIds
import app.core.IntArrayBuilder
import app.core.TextFormatter

/**
 * Every child must be an OddsButton, because getChildAt casts each one; children are created only
 * by addButtons.
 */
internal class OddButtonMatrix @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.oddsButtonMatrixStyle,
) : ViewGroup(context, attrs, defStyle), OddsSetter {

    /**
     * Kept so that buttons created later by addButtons get the same handler; it stays null until
     * setOnOddClickListener runs, so buttons made before then get a null listener.
     */
    private var clickListener: OddClickHandler? = null
    /**
     * Holds the child index where each row starts, in ascending order; it is cleared at the start
     * of every updateOdds and refilled by computeRowBreaks.
     */
    private val rowGrouper = IntArrayBuilder(1 + ROW_LIMIT)
    /**
     * Holds the largest minimum height of each row, filled by onMeasure in row order and read by
     * onLayout for every row except the last.
     */
    private val rowHeights = mutableListOf<Int>()

    init {
        // The style is read only while no instance has loaded it, so every later matrix reuses the
        // backgrounds resolved from the first instance's context, attrs and defStyle.
        if (sharedStyle == null) {
            // Load shared style from attribute set
            val styled = context.obtainStyledAttributes(
                attrs,
                StyleableIds.oddButtonMatrix,
                defStyle,
                0,
            )
            sharedStyle = ButtonBackgrounds().apply {
                // Any attribute missing from the style falls back to this middle drawable.
                val mat = R.drawable.btn_odds_mat_middle
                topSingle = styled.getResourceId(12, mat)
                topFirst = styled.getResourceId(9, mat)
                topLast = styled.getResourceId(11, mat)
                topMiddle = styled.getResourceId(10, mat)
                topRowFirst = styled.getResourceId(14, mat)
                topRowLast = styled.getResourceId(15, mat)
                bottomFirst = styled.getResourceId(1, mat)
                bottomLast = styled.getResourceId(2, mat)
                topRowMiddle = styled.getResourceId(13, mat)
                bottomMiddle = styled.getResourceId(0, mat)
                midFirst = styled.getResourceId(5, mat)
                midLast = styled.getResourceId(8, mat)
                innerMiddle = styled.getResourceId(4, mat)
                topRowSingle = styled.getResourceId(16, mat)
                midSingle = styled.getResourceId(6, mat)
                bottomSingle = styled.getResourceId(3, mat)
            }
            // Recycled only after all resource ids are copied out, since the typed array cannot be
            // read afterwards.
            styled.recycle()
        }
    }

    override fun setOdds(
        odds: List<BaseOdd>?,
        ticketKind: TicketKind?,
        numberedOdds: Boolean,
        alternativeSpread: Boolean,
    ) {
        // Plain odds carry no localization, top-5 data or read-only icons.
        updateOdds(odds, ticketKind, null, null, null, numberedOdds, alternativeSpread)
    }

    /**
     * New buttons take whatever listener is stored at that moment and are appended after the
     * existing children, so earlier buttons keep their views.
     */
    private fun addButtons(count: Int) {
        for (i in 0 until count) {
            OddsButton(context).also {
                it.setOnClickListener(clickListener)
                it.setOnLongClickListener(clickListener)
                addView(it)
            }
        }
    }

    /**
     * For LiveOdd entries, names come from this localization; read-only odds take icons from
     * readOnlyIconIds, and numbering is always off.
     */
    fun setOddsLocalized(
        odds: List<BaseOdd>?,
        ticketKind: TicketKind?,
        localization: String,
        readOnlyIconIds: IntArray?,
        alternativeSpread: Boolean,
    ) {
        updateOdds(
            odds,
            ticketKind,
            localization,
            null,
            readOnlyIconIds,
            false,
            alternativeSpread,
        )
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun updateOdds(
        odds: List<BaseOdd>?,
        ticketKind: TicketKind?,
        localization: String?,
        top5EventData: Top5EventData?,
        readOnlyIconIds: IntArray?,
        numberedOdds: Boolean,
        alternativeSpread: Boolean,
    ) {
        // Breaks are cleared before the empty check, so a hidden or emptied matrix lays out no
        // rows.
        rowGrouper.clear()
        if (odds.isNullOrEmpty() || ticketKind == null) {
            removeAllViews()
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val now = System.currentTimeMillis()

        val currentCount = childCount
        val oddsCount = odds.size
        // Existing buttons are reused: with 5 children and 3 odds, the last 2 are removed; with 2
        // children and 3 odds, one is added.
        if (currentCount > oddsCount) {
            removeViews(oddsCount, currentCount - oddsCount)
        } else if (oddsCount != currentCount) {
            addButtons(oddsCount - currentCount)
        }

        var readOnlyIndex = 0
        val oddsState = OddsSelectionHolder[ticketKind]
        var tipId: Int?
        var oddsButton: OddsButton
        var odd: BaseOdd
        var value: Double
        var group = Int.MIN_VALUE
        var disabling: Boolean

        for (i in 0 until oddsCount) {
            oddsButton = getChildAt(i)
            odd = odds[i]
            // A new display group starts whenever displayRow differs from the previous odd's, and
            // the group's first odd's displayCount decides how it splits into rows; odds that
            // share a displayRow form one group only when they are adjacent.
            if (group != odd.displayRow) {
                group = odd.displayRow
                computeRowBreaks(i, odd.displayCount)
            }

            value = odd.value
            // Disabling display types force the value to 0, which is below 1.01 and so is treated
            // as invalid.
            disabling = isDisabling(odd.displayType)
            if (disabling) {
                value = 0.0
            }

            // Values under 1.01 show no price text and get state 3. For example, 1.00 is invalid
            // and 1.01 is valid.
            val isValid = value >= 1.01
            val isSpecial = odd.isSupporting || odd.isRelated || odd.isDisabled || disabling
            var lastEnabled = false
            // A button is enabled only when its price is valid and the odd is not supporting,
            // related, disabled or disabling.
            if (isValid && !isSpecial) {
                lastEnabled = true
            }
            oddsButton.isEnabled = lastEnabled

            oddsButton.bindSingle(
                odd,
                getOddName(odd, localization) ?: "",
                if (isValid) TextFormatter.instance.formatAmount(value, true) else "",
            )
            when {
                odd is LiveOdd -> when {
                    isValid -> when (odd.state) {
                        // For live states 1 and 2, the delay is the time since the odd's last
                        // update: now 10000 and updateTimestamp 9400 give 600. A zero timestamp
                        // gives no delay.
                        1, 2 -> oddsButton.setStateWithDelay(
                            odd.state,
                            if (odd.updateTimestamp == 0L) 0 else now - odd.updateTimestamp,
                        )
                        else -> oddsButton.setState(if (isSpecial) 6 else 0)
                    }
                    else -> oddsButton.setState(3)
                }
                isValid -> {
                    oddsButton.setState(if (isSpecial) 6 else 0)
                }
                else -> oddsButton.setState(3)
            }

            // Read-only replaces any state set above with 5. Icons are handed out in order to
            // read-only odds only, and once the array runs out, further read-only buttons get no
            // icon.
            if (odd.readOnly) {
                oddsButton.setState(5)
                if (readOnlyIconIds != null && readOnlyIndex < readOnlyIconIds.size) {
                    oddsButton.setReadOnlyIcon(readOnlyIconIds[readOnlyIndex++])
                }
            }

            // With numbering on, each button gets its list index along with the total count;
            // otherwise it gets -1.
            oddsButton.updateStateColor(if (numberedOdds) i else -1, oddsCount)
            oddsButton.setAlternativeSelectedColor(alternativeSpread)
            oddsButton.setHotpick(top5EventData != null && top5EventData.tipId == odd.id)
            // A button is selected when the holder for this ticket kind maps the odd's tipId to
            // that same tipId; odds without a tipId are never selected.
            tipId = odd.tipId?.let { oddsState[it] }
            oddsButton.isSelected = tipId != null && tipId == odd.tipId
        }
        // Backgrounds need the full set of row breaks, so they are set only after the loop has
        // visited every display group.
        updateBackgrounds()
        requestLayout()
    }

    override fun getChildAt(index: Int) = super.getChildAt(index) as OddsButton

    /**
     * Picks a background from the row index groupNum out of groupSize rows and the button's
     * position within a row of size buttons. The first row uses topRow drawables when more rows
     * follow and top drawables when it is the only row; the last row uses bottom drawables and the
     * rows between use mid ones. Rows of 3 then 2 give topRowFirst, topRowMiddle, topRowLast,
     * bottomFirst, bottomLast. Returns 0 when no style is loaded.
     */
    private fun getButtonBackground(
        position: Int,
        size: Int,
        groupNum: Int,
        groupSize: Int,
    ) = sharedStyle?.run {
        if (groupNum == 0) {
            if (groupSize > 1) {
                when {
                    size == 1 -> topRowSingle
                    position == 0 -> topRowFirst
                    position + 1 == size -> topRowLast
                    else -> topRowMiddle
                }
            } else {
                when {
                    size == 1 -> topSingle
                    position == 0 -> topFirst
                    position + 1 == size -> topLast
                    else -> topMiddle
                }
            }
        } else if (groupNum + 1 == groupSize) {
            when {
                size == 1 -> bottomSingle
                position == 0 -> bottomFirst
                position + 1 == size -> bottomLast
                else -> bottomMiddle
            }
        } else {
            when {
                size == 1 -> midSingle
                position == 0 -> midFirst
                position + 1 == size -> midLast
                else -> innerMiddle
            }
        }
    } ?: 0

    /**
     * Only Odd and LiveOdd have names; any other type gives null, which updateOdds shows as empty
     * text.
     */
    private fun getOddName(odd: BaseOdd, localization: String?) = when (odd) {
        is Odd -> odd.nameOdds
        is LiveOdd -> odd.getName(localization)
        else -> null
    }

    /**
     * Walks the rows in order, giving child indexes out sequentially. Each row's length is the
     * next row start minus its own, and the last row runs to childCount: starts [0, 3] with 5
     * children give rows of 3 and 2.
     */
    private fun updateBackgrounds() {
        var index = 0
        var count: Int
        var background: Int
        var offset: Int
        val grouping = rowGrouper.toArray()
        val groupSize = grouping.size
        val invalue = childCount
        for (group in 0 until groupSize) {
            offset = group + 1
            count = (if (offset < groupSize) grouping[offset] else invalue) - grouping[group]
            for (i in 0 until count) {
                background = getButtonBackground(i, count, group, groupSize)
                getChildAt(index).setBackgroundResource(background)
                ++index
            }
        }
    }

    /**
     * Adds row starts for a display group of size odds beginning at index. Up to 3 odds stay in
     * one row. Sizes divisible by 3 split into rows of 3; other even sizes split into rows of 2,
     * so 4 gives 2+2. Other sizes use rows of 3 and end with one 2-row, or two when size % 3 is 1:
     * 5 gives 3+2 and 11 gives 3+3+3+2.
     */
    @Suppress("MagicNumber")
    private fun computeRowBreaks(index: Int, size: Int) {
        rowGrouper.add(index)
        if (size <= 3) {
            return
        }
        val mod3 = size % 3
        val mod2 = size % 2
        if (mod3 == 0 || mod2 == 0) {
            val divider = if (mod3 == 0) 3 else 2
            val k = size / divider
            for (i in 1 until k) {
                rowGrouper.add(index + i * divider)
            }
            return
        }

        val k = when (mod3) {
            // With remainder 1, one fewer row of 3 is kept, so the last 4 odds become two rows of
            // 2: 7 gives 3+2+2 and 13 gives 3+3+3+2+2.
            1 -> size / 3 - 1
            else -> size / 3
        }
        for (i in 1 until k) {
            rowGrouper.add(index + i * 3)
        }
        val base = index + k * 3
        rowGrouper.add(base)
        when (mod3) {
            1 -> rowGrouper.add(base + 2)
        }
    }

    /**
     * The buttons in each row share the available width equally, and the last button is stretched
     * to contentRight so the division remainder is not lost.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count == 0) {
            return
        }
        val paddingLeft = paddingLeft
        var top = paddingTop
        val contentRight = r - l - paddingLeft
        val availWidth = contentRight - paddingRight

        var left: Int
        var right: Int
        var rowCount: Int
        var offset: Int
        var i: Int
        var j = 0
        val grouping = rowGrouper.toArray()
        val groupSize = grouping.size
        var partWidth: Float
        var bottom: Int
        for (group in 0 until groupSize) {
            offset = group + 1
            rowCount = (if (offset < groupSize) grouping[offset] else count) - grouping[group]
            // Width is divided as integers before the float conversion: 301 px over 3 buttons
            // gives 100 px each.
            partWidth = (availWidth / rowCount).toFloat()
            // Rows other than the last take their measured height; the last row fills down to the
            // bottom padding.
            bottom = if (offset < groupSize) top + rowHeights[group] else b - t - paddingBottom
            left = paddingLeft
            i = 0
            while (i < rowCount) {
                right = if (i + 1 >= rowCount) {
                    contentRight
                } else {
                    (left + partWidth).toInt()
                }
                getChildAt(j++).layout(left, top, right, bottom)
                i++
                left = right
            }
            top = bottom
        }
    }

    /**
     * Row heights come from each child's minimumHeight, not from measuring the child. A row ends
     * when the child index reaches the next row start: starts [0, 3] with heights 40, 48, 40, 44,
     * 44 give rowHeights [48, 44].
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        var height: Int
        var i: Int = 0
        var groupIndex = 0

        val grouping = rowGrouper.toArray()
        rowHeights.clear()

        var maxHeight = 0
        for (v in children) {
            if (groupIndex < grouping.size - 1 && grouping[groupIndex + 1] <= i) {
                groupIndex += 1
                rowHeights.add(maxHeight)
                maxHeight = 0
            }
            height = v.minimumHeight
            if (maxHeight < height) {
                maxHeight = height
            }
            ++i
        }
        // The current row is always added after the loop, so with no children rowHeights holds a
        // single 0.
        rowHeights.add(maxHeight)

        height = rowHeights.sum() + paddingTop + paddingBottom
        // The desired width is the padding plus 100 px per button, limited by the width spec.
        setMeasuredDimension(
            resolveSize(paddingLeft + paddingRight + count * 100, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec),
        )
    }

    /**
     * Updates the existing buttons and stores the listener for buttons added later.
     */
    override fun setOnOddClickListener(listener: OddClickHandler) {
        val count = childCount
        var btn: OddsButton
        for (index in 0 until count) {
            btn = getChildAt(index)
            btn.setOnClickListener(listener)
            btn.setOnLongClickListener(listener)
        }
        clickListener = listener
    }

    private class ButtonBackgrounds {
        var topSingle: Int = 0

        var topRowSingle: Int = 0
        var bottomSingle: Int = 0
        var midSingle: Int = 0

        var topFirst: Int = 0
        var topLast: Int = 0
        var topMiddle: Int = 0

        var innerMiddle: Int = 0
        var topRowMiddle: Int = 0
        var bottomMiddle: Int = 0

        var midFirst: Int = 0
        var midLast: Int = 0

        var topRowFirst: Int = 0
        var topRowLast: Int = 0
        var bottomFirst: Int = 0
        var bottomLast: Int = 0
    }

    companion object {

        private const val ROW_LIMIT = 8

        /**
         * Shared by every instance; it is set once in init and never reset.
         */
        private var sharedStyle: ButtonBackgrounds? = null
    }
}
