/*
 * Shows a horizontal row of up to five odds buttons, which are created once in init and kept in
 * `buttons` in the same order as the child views. Callers pass a list of odds through setOdds,
 * setOddsWithData or setOddsWithPreviousValues, all of which route to updateOdds, or through
 * setOddsLocalized or setOddsWithIcons for live odds. Each update binds buttons in order and sets
 * their enabled state, visual state and selection from OddsSelectionHolder for the ticket kind. It
 * then hides unused buttons and stores visibleCount. visibleCount then drives onLayout, which
 * splits the width equally, and refreshBackgrounds, which picks the single, first, middle or last
 * drawable. An empty odds list or a null ticket kind hides the whole bar.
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
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.Odd
import fortuna.core.odds.data.Top5EventData
import fortuna.core.odds.data.OddDisplayTypeKt.isDisabling
import fortuna.core.ticket.data.TicketKind
import melnotro.odds.OddButtonBarApi
import melnotro.odds3.OddsButton
import app.resources.StyleableIds
import app.core.TextFormatter

/**
 * Collection of OddsButtons with a maximum of 5 buttons.
 *
 * @see [OddsButton]
 */
class OddButtonBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.oddsButtonBarStyle
) : ViewGroup(context, attrs, defStyleAttr), OddButtonBarApi {

    companion object {
        private const val MAX_ODDS = 5
    }

    /**
     * Filled in initButtons; index i is always the child added at position i.
     */
    @JvmField
    val buttons = arrayOfNulls<OddsButton>(MAX_ODDS)

    /**
     * Drawable ids read from styled attributes in initButtons, chosen per position by
     * getBackgroundById.
     */
    @JvmField
    var singleBackgroundRes = 0
    @JvmField
    var firstBackgroundRes = 0
    @JvmField
    var middleBackgroundRes = 0
    @JvmField
    var lastBackgroundRes = 0
    /**
     * Number of leading buttons that onLayout positions and refreshBackgrounds updates; rewritten
     * at the end of every update.
     */
    @JvmField
    var visibleCount = 0

    /**
     * Property initializers run in declaration order before this block, so the buttons array
     * already exists when initButtons fills it.
     */
    init {
        initButtons(context, attrs, defStyleAttr)
    }

    override fun setOdds(odds: List<Odd>?, ticketKind: TicketKind?, replacementIcons: Boolean, highlightSelectionCross: Boolean) {
        // No top5 data and single-value binding.
        updateOdds(odds, ticketKind, null, replacementIcons, highlightSelectionCross, false)
    }

    /**
     * Update odds (show odds on button panel).
     *
     * @param odds list of odds to show
     * @param ticketKind type of ticket (kind of ticket)
     * @param hpData top5 details
     * @param replacementIcons true if the buttons should get their index for the state color
     * @param highlightSelectionCross passed to the buttons as the alternative selected color flag
     */
    fun setOddsWithData(odds: List<Odd>?, ticketKind: TicketKind?, hpData: Top5EventData?, replacementIcons: Boolean, highlightSelectionCross: Boolean) {
        updateOdds(odds, ticketKind, hpData, replacementIcons, highlightSelectionCross, false)
    }

    fun setOddsLocalized(odds: List<LiveOdd>?, ticketKind: TicketKind?, localization: String, replacementIcons: Boolean) {
        setOddsWithIcons(odds, ticketKind, localization, null, replacementIcons)
    }

    fun setOddsWithIcons(odds: List<LiveOdd>?, ticketKind: TicketKind?, localization: String, icons: IntArray?, replacementIcons: Boolean) {
        // Hidden bar reports zero visible buttons so onLayout places nothing.
        if (odds.isNullOrEmpty() || ticketKind == null) {
            visibleCount = 0
            visibility = GONE
            return
        }

        // Captured once, so every button's animation delay is measured from the same moment.
        val now = System.currentTimeMillis()
        visibility = VISIBLE
        val selectionHolder = OddsSelectionHolder[ticketKind]
        var iconIndex = 0

        var count: Int
        val loopCount = odds.size
        val buttonCount = buttons.size
        count = 0
        var index = 0
        var oddIndex = 0
        while (oddIndex < loopCount) {
            val liveOdd = odds[oddIndex]
            val selectedValue = selectionHolder.getSelectedTipIdByInfo(liveOdd.tipId)
            // The visible count comes from the first odd's displayCount, capped at the number of
            // buttons and at the number of odds.
            if (count == 0) {
                count = liveOdd.displayCount
                if (count > buttonCount) {
                    count = buttonCount
                }
                if (count > loopCount) {
                    count = loopCount
                }
            }

            @Suppress("SENSELESS_COMPARISON")
            val button = buttons[index]
            button?.visibility = VISIBLE

            // A disabling display type forces the value to 0, which sends the odd into the
            // unpriced branch below.
            val value = if (isDisabling(liveOdd.displayType)) {
                0.0
            } else {
                liveOdd.value
            }
            // Values below 1.01 count as unpriced: the button gets empty value text and state 3.
            val enabled = value >= 1.01
            val selected = selectedValue != null && selectedValue == liveOdd.tipId
            val disabledOdd = liveOdd.isSupporting || liveOdd.isDisabled || liveOdd.isRelated || isDisabling(liveOdd.displayType)
            button?.setEnabled(enabled && !disabledOdd)

            if (enabled) {
                button?.bindSingle(liveOdd, liveOdd.getName(localization), TextFormatter.formatAmount(value, true))
                val odIn = liveOdd.updateTimestamp
                // Disabled odds keep a delayed state only for states 1 and 2, others get state 6;
                // the delay is the time since the last update, or 0 when no timestamp is set.
                if (disabledOdd) {
                    val state = liveOdd.state
                    if (state == 1 || state == 2) {
                        button?.setStateWithDelay(liveOdd.state, if (odIn == 0L) 0 else now - odIn)
                    } else {
                        button?.setState(6)
                    }
                } else {
                    button?.setStateWithDelay(liveOdd.state, if (odIn == 0L) 0 else now - odIn)
                }
            } else {
                button?.bindSingle(liveOdd, liveOdd.getName(localization), "")
                button?.setState(3)
            }

            // Read-only replaces any state set above with 5. iconIndex advances even without
            // icons, so the nth read-only odd always maps to icons[n].
            if (liveOdd.readOnly) {
                button?.setState(5)

                if (icons != null && iconIndex < icons.size) {
                    button?.setReadOnlyIcon(icons[iconIndex])
                }

                iconIndex++
            }

            // count is fixed after the first iteration, so the position background is already
            // final here.
            button?.setBackgroundResource(this.getBackgroundById(index, count))
            button?.isSelected = selected

            index++
            if (index >= count) {
                break
            }
            oddIndex++
        }

        // Buttons past count are hidden so stale bindings from an earlier call don't show.
        for (i in count until MAX_ODDS) {
            @Suppress("SENSELESS_COMPARISON")
            buttons[i]?.visibility = GONE
        }

        visibleCount = count
    }

    fun setOddsWithPreviousValues(odds: List<Odd>?, ticketKind: TicketKind?, hpData: Top5EventData?, replacementIcons: Boolean, highlightSelectionCross: Boolean) {
        updateOdds(odds, ticketKind, hpData, replacementIcons, highlightSelectionCross, true)
    }

    /**
     * Update odds (show odds on button panel).
     *
     * @param odds list of odds to show
     * @param ticketKind type of ticket (kind of ticket)
     * @param hpData top5 details
     * @param replacementIcons true if the buttons should get their index for the state color
     * @param highlightSelectionCross passed to the buttons as the alternative selected color flag
     * @param previousValues true if dual version of cell with previous odds
     */
    fun updateOdds(odds: List<Odd>?, ticketKind: TicketKind?, hpData: Top5EventData?, replacementIcons: Boolean, highlightSelectionCross: Boolean, previousValues: Boolean) {
        // Unlike setOddsWithIcons, count starts at the list size, and each read-only odd lowers it
        // without advancing the button offset.
        if (odds.isNullOrEmpty() || ticketKind == null) {
            visibleCount = 0
            visibility = GONE
            return
        }

        visibility = VISIBLE
        val selectionHolder = OddsSelectionHolder[ticketKind]

        var count: Int
        val loopCount = odds.size
        val buttonCount = buttons.size
        count = loopCount
        var offset = 0
        var index = 0
        // Example: odds [A, R read-only, B] gives count 3; A goes to button 0, R is bound to
        // button 1 and count drops to 2, then B overwrites button 1 and the loop breaks with two
        // visible buttons.
        while (index < loopCount && offset < buttonCount) {
            val liveOdd = odds[index]
            val tipId = liveOdd.tipId
            // A null tipId means the odd can never show as selected.
            val selectedValue = if (tipId != null) selectionHolder[tipId.toInt()] else null

            @Suppress("SENSELESS_COMPARISON")
            val button = buttons[offset]
            button?.visibility = VISIBLE

            val isDisabledOrRelated = liveOdd.isSupporting || liveOdd.isDisabled || liveOdd.isRelated || isDisabling(liveOdd.displayType)
            val value = if (isDisabling(liveOdd.displayType)) {
                0.0
            } else {
                liveOdd.value
            }
            if (value >= 1.01) {
                if (previousValues) {
                    // The previous value is shown only when strictly above 1.01; otherwise the
                    // dual cell gets empty previous text.
                    val prevValue = if (liveOdd.previousValue > 1.01) {
                        TextFormatter.formatAmount(liveOdd.previousValue, true)
                    } else {
                        ""
                    }
                    button?.bindDual(
                        liveOdd,
                        prevValue,
                        TextFormatter.formatAmount(value, true),
                        liveOdd.nameOdds ?: ""
                    )
                } else {
                    button?.bindSingle(
                        liveOdd,
                        liveOdd.nameOdds ?: "",
                        TextFormatter.formatAmount(value, true)
                    )
                }

                button?.isEnabled = !isDisabledOrRelated
                if (isDisabledOrRelated) {
                    button?.setState(6)
                } else {
                    button?.setState(0)
                }
            } else {
                button?.bindSingle(liveOdd, liveOdd.nameOdds ?: "", "")
                button?.isEnabled = false
                button?.setState(3)
            }
            // A disabled odd is never shown as selected, even if the holder has its tip.
            val selected = selectedValue != null && selectedValue == liveOdd.tipId && !liveOdd.isDisabled
            if (liveOdd.readOnly) {
                button?.setState(5)
                count--
            } else {
                button?.isSelected = selected
                button?.setAlternativeSelectedColor(highlightSelectionCross)
                // Hot-pick flag is set when the top5 tip id matches this odd's id; with null
                // hpData, null is compared to the odd's id.
                button?.setHotpick(hpData?.tipId == liveOdd.id)
                offset++
                if (offset >= count) {
                    break
                }
            }
            index++
        }

        // count starts from the list size, so seven unrestricted odds stop the loop at five
        // buttons and are capped here to 5.
        if (count > MAX_ODDS) {
            count = MAX_ODDS
        }

        // Backgrounds and state colors are applied after the loop because they depend on the final
        // count.
        for (i in 0 until count) {
            buttons[i]?.setBackgroundResource(this.getBackgroundById(i, count))
            // The button index is passed only with replacementIcons; otherwise -1.
            buttons[i]?.updateStateColor(if (replacementIcons) i else -1, count)
        }

        for (i in count until MAX_ODDS) {
            @Suppress("SENSELESS_COMPARISON")
            buttons[i]?.visibility = GONE
        }

        visibleCount = count
    }

    override fun setOnOddClickListener(listener: OddClickHandler) {
        // The same handler serves clicks and long clicks on all five buttons, visible or not.
        for (i in 0 until MAX_ODDS) {
            @Suppress("SENSELESS_COMPARISON")
            buttons[i]?.setOnClickListener(listener)
            buttons[i]?.setOnLongClickListener(listener)
        }
    }

    override fun getChildAt(index: Int): OddsButton {
        // Every child added by initButtons is an OddsButton; any other child type would throw
        // ClassCastException here.
        return super.getChildAt(index) as OddsButton
    }

    /**
     * @param context Base Android context.
     * @param attrs See TypedArray.
     * @param defStyle See TypedArray.
     */
    fun initButtons(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.buttonsBar, defStyle, 0)

        // Each background attribute falls back to the middle drawable when unset.
        singleBackgroundRes = a.getResourceId(4, R.drawable.btn_odds_row_middle)
        middleBackgroundRes = a.getResourceId(0, R.drawable.btn_odds_row_middle)
        firstBackgroundRes = a.getResourceId(1, R.drawable.btn_odds_row_middle)
        lastBackgroundRes = a.getResourceId(3, R.drawable.btn_odds_row_middle)
        a.recycle()

        for (i in 0 until MAX_ODDS) {
            val button = OddsButton(context)
            buttons[i] = button
            // Adding at index i keeps the child order equal to the buttons array order.
            addView(button, i)
        }
    }

    fun refreshBackgrounds() {
        // Called after every child removal below; it reapplies position backgrounds for the
        // current visibleCount.
        for (i in 0 until visibleCount) {
            buttons[i]?.setBackgroundResource(getBackgroundById(i, visibleCount))
        }
    }

    /**
     * Example: with 3 visible buttons, index 0 gets first, 1 gets middle and 2 gets last; with 1
     * visible button, the single drawable is used.
     */
    fun getBackgroundById(index: Int, visibleButtonsCount: Int): Int {
        return when {
            visibleButtonsCount == 1 -> singleBackgroundRes
            index == 0 -> firstBackgroundRes
            index == visibleButtonsCount - 1 -> lastBackgroundRes
            else -> middleBackgroundRes
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (visibleCount > 0) {
            val width = r - l
            // Integer division drops the remainder, and the last button absorbs it by extending to
            // the right padding. Example: width 310 with no padding and 3 buttons gives 0–103,
            // 103–206 and 206–310. Buttons past visibleCount are not laid out.
            val sectionWidth = ((width - paddingLeft - paddingRight) / visibleCount).toFloat()

            val topPos = paddingTop
            val bottomPos = b - t - paddingBottom

            var leftPos = paddingLeft
            for (i in 0 until visibleCount) {
                val child = buttons[i]
                val rightPos = if (i < visibleCount - 1) {
                    (leftPos + sectionWidth).toInt()
                } else {
                    width - paddingRight
                }

                child?.layout(leftPos, topPos, rightPos, bottomPos)
                leftPos = rightPos
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tallest minimum height among the children
        val iterator = children.iterator()
        var maxChildHeight = 0
        if (iterator.hasNext()) {
            maxChildHeight = iterator.next().minimumHeight

            while (iterator.hasNext()) {
                val item = iterator.next()
                val measuredHeight = item.minimumHeight
                if (maxChildHeight < measuredHeight) {
                    maxChildHeight = measuredHeight
                }
            }
        }

        // 100 px is requested per child, counting hidden ones too, and resolveSize reconciles that
        // with the parent's spec.
        val totalWidth = 100 * childCount

        val odMaxHeight = maxChildHeight + paddingTop + paddingBottom
        setMeasuredDimension(View.resolveSize(totalWidth + paddingLeft + paddingRight, widthMeasureSpec),
                View.resolveSize(odMaxHeight, heightMeasureSpec))
    }

    override fun removeDetachedView(child: View, animate: Boolean) {
        // Background refresh after removal keeps the first, middle and last drawables consistent
        // with visibleCount.
        super.removeDetachedView(child, animate)
        refreshBackgrounds()
    }

    override fun removeView(view: View) {
        super.removeView(view)
        refreshBackgrounds()
    }

    override fun removeViewAt(index: Int) {
        super.removeViewAt(index)
        refreshBackgrounds()
    }

    override fun removeViewInLayout(view: View) {
        super.removeViewInLayout(view)
        refreshBackgrounds()
    }

    override fun removeViews(start: Int, count: Int) {
        super.removeViews(start, count)
        refreshBackgrounds()
    }

    override fun removeViewsInLayout(start: Int, count: Int) {
        super.removeViewsInLayout(start, count)
        refreshBackgrounds()
    }
}
