/*
 * Draws a two- or three-part stake split: a row of colored segments sized by each share, a row of
 * formatted stake or percentage values, or a numbered placeholder row when no share is positive.
 * bindEntries drives everything: it stores the entries and labels in fields that every later
 * helper reads, rebuilds the child views, then moves two guidelines and starts the progress
 * animation. While loading, the grey main bar fills first, then the second and third bars fill
 * together in team colors. When the third bar finishes, the rows are revealed and the caller's
 * callback runs.
 */
package cz.pelvalin.fortuna.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cz.pelvalin.fortuna.pl.R
import fortuna.core.log.FortunaLogger
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.stakeSplit.StakeDistribution
import androidx.core.content.ContextCompat
import app.core.MillionsFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import melnotro.numbers.NumberFormatter
import app.resources.StyleableIds
import melnotro.viewbinding.RatesSectionPrematchBinding

/**
 * Koin supplies both formatters lazily through KoinComponent, so they are resolved on first use
 * rather than at construction.
 */
class StakeSplitSection @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, set, defStyleAttr, defStyleRes),
    KoinComponent {
    val binding: RatesSectionPrematchBinding
    /**
     * Starts empty, so the first bind with two or three entries always counts as new and builds
     * the views.
     */
    var distributions: List<StakeDistribution> = mutableListOf()
    /**
     * Captions matched to distributions by index; missing or null entries show as an empty string.
     */
    var labels: List<String?> = mutableListOf()
    /**
     * Set to distributions.size on each rebuild; it picks the color list, the placeholder numbers
     * and the equal 1/entryCount column weight.
     */
    var entryCount = 0
    private val twoPartColors =
        listOf(R.color.stake_split_team_1_win, R.color.stake_split_team_2_win)
    /**
     * Indexed by position, with the draw color in the middle slot.
     */
    private val threePartColors = listOf(
        R.color.stake_split_team_1_win,
        R.color.stake_split_draw,
        R.color.stake_split_team_2_win,
    )

    /**
     * Any other size is logged and ignored, leaving the previous content in place.
     */
    private val validEntryCounts = listOf(2, 3)
    /**
     * Held only until constructAnimations copies it into the animation chain.
     */
    private var animationEndCallback: (() -> Unit)? = null
    private val stakeSplitValueFormat by inject<MillionsFormatter>()
    private val numberFormat by inject<NumberFormatter>()

    init {
        binding = RatesSectionPrematchBinding.inflate(LayoutInflater.from(context), this, true)
        set?.let {
            // Index 0 of the styleable array is read as the title; the TypedArray must be recycled
            // after reading.
            val a = context.obtainStyledAttributes(set, StyleableIds.stakeSplitSection, 0, 0)
            val text = a.getString(0)
            binding.ratesTitle.text = text
            a.recycle()
        }
    }

    fun bindEntries(
        entries: List<StakeDistribution>,
        title: String,
        emptyMessage: String,
        needsAnimation: Boolean,
        oddNames: List<String?>,
        onAnimationEnd: () -> Unit,
    ) {
        invalidate()
        if (entries.size !in validEntryCounts) {
            FortunaLogger.error(
                null, "We do not treat this number of entries: ${entries.size} at this moment.", null,
            )
            return
        }
        this.visibility = VISIBLE

        // Rebuilds only when the list differs by equality or the caller forces animation;
        // rebinding an equal list with needsAnimation false leaves the views, title and callback
        // untouched.
        val newDistributions = entries != distributions || needsAnimation

        if (newDistributions) {
            // Hides both rows before they are rebuilt, so partial content is not seen until the
            // animation chain reveals it.
            showLoading()
            distributions = entries
            this.labels = oddNames
            entryCount = entries.size
            clearViews()
            binding.ratesTitle.text = title

            // When every share is null or 0.0, the placeholder row replaces both rows, but
            // updateLayoutParams still runs, so the loading animation plays in this case too.
            if (hasNoPercentages()) {
                showEmptyMessage(emptyMessage)
            } else {
                binding.ratesEmptyCardView.visibility = GONE
                showBars()
            }

            // Called once the third bar's animation finishes.
            animationEndCallback = onAnimationEnd
            // Must follow the callback assignment, because constructAnimations reads
            // animationEndCallback when it builds the chain.
            updateLayoutParams()
        }

        this.visibility = VISIBLE
    }

    private fun showBars() {
        when (entryCount) {
            2 -> {
                addPrematchItems(twoPartColors)
                addValueItems(twoPartColors)
            }

            3 -> {
                addPrematchItems(threePartColors)
                addValueItems(threePartColors)
            }
        }
    }

    /**
     * True when every share is either null or exactly 0.0.
     */
    private fun hasNoPercentages(): Boolean = distributions.all { it.percentage == null || it.percentage == 0.0 }

    private fun showIdleState() {
        binding.apply {
            ratesGraphEntries.visibility = VISIBLE
            ratesStakesEntries.visibility = VISIBLE
            mainProgressbar.visibility = GONE
            secondProgressbar.visibility = GONE
            thirdProgressbar.visibility = GONE
        }
    }

    /**
     * The second and third bars are left as they are here; showIdleState hides them once the chain
     * ends.
     */
    private fun showLoading() {
        binding.apply {
            ratesGraphEntries.visibility = INVISIBLE
            ratesStakesEntries.visibility = INVISIBLE
            mainProgressbar.visibility = VISIBLE
        }
    }

    private fun showEmptyMessage(text: String) {
        binding.apply {
            ratesGraphEntries.visibility = GONE
            ratesStakesEntries.visibility = GONE
            ratesEmptyText.text = text

            // The placeholder numbers are 1 and 2 for two parts and 1, 0, 2 for three, so the
            // middle slot reads 0.
            when (entryCount) {
                2 -> addEmptyItems(listOf(1, 2))
                3 -> addEmptyItems(listOf(1, 0, 2))
            }

            ratesEmptyCardView.visibility = VISIBLE
        }
    }

    /**
     * The first guideline marks where the first segment ends. For three entries, guideline2 marks
     * the end of the second segment: shares 40/20/40 give 0.4 and 0.6. For two entries, guideline2
     * sits on the first guideline.
     */
    private fun updateLayoutParams() {
        /* Set layout weight for view left/right */
        (binding.guideline.layoutParams as LayoutParams).guidePercent =
            calculateWeight(distributions[0])
        // Passing the same params back through setLayoutParams requests a new layout, so the
        // changed guidePercent takes effect.
        binding.guideline.layoutParams = binding.guideline.layoutParams

        /* Set layout weight for third part if needed */
        when (entryCount) {
            2 -> {
                (binding.guideline2.layoutParams as LayoutParams).guidePercent =
                    calculateWeight(distributions[0])
                binding.guideline2.layoutParams = binding.guideline2.layoutParams
            }

            3 -> {
                (binding.guideline2.layoutParams as LayoutParams).guidePercent =
                    calculateWeight(distributions[0]) + calculateWeight(distributions[1])
                binding.guideline2.layoutParams = binding.guideline2.layoutParams
            }
        }

        /* Start the animation */
        constructAnimations()
    }

    private fun addEmptyItem(index: Int, last: Boolean) {
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.rates_section_empty_item,
            this,
            false,
        )

        val label = emptyView.findViewById<AppCompatTextView>(R.id.rates_section_empty_item_number)
        label.text = index.toString()

        // The last item has no trailing separator.
        if (last) {
            emptyView.findViewById<View>(
                R.id.rates_section_empty_separator,
            ).visibility = GONE
        }

        // All placeholders get equal width from the 1/entryCount weight.
        binding.ratesEmptyEntries.addView(
            emptyView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { weight = 1f / entryCount.toFloat() },
        )
    }

    private fun addPrematchItem(label: String, color: Int, distribution: StakeDistribution) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.rates_section_prematch_item,
            this,
            false,
        ).apply { id = R.id.graph_rate_section_item }

        val entryLabel = view.findViewById<AppCompatTextView>(R.id.rates_section_item_number)
        val parentView = view.findViewById<ConstraintLayout>(R.id.rates_section_item_parent)
        entryLabel.text = label
        parentView.setBackgroundColor(ContextCompat.getColor(context, color))

        // The segment width follows its calculated share, so segments of larger shares are wider.
        binding.ratesGraphEntries.addView(
            view,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { weight = calculateWeight(distribution) },
        )
    }

    private fun addValueItem(distribution: StakeDistribution, color: Int) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.rates_section_prematch_value,
            this,
            false,
        )

        val rate = view.findViewById<AppCompatTextView>(R.id.rates_section_item_rate)
        val icon = view.findViewById<ImageView>(R.id.rates_section_item_circle_icon)
        val percentage = distribution.percentage
        val stake = distribution.stake
        // The stake is shown in preference to the percentage; if both are null, the text stays as
        // the layout defines it.
        when {
            stake != null -> rate.text = stakeSplitValueFormat.formatMillions(stake)
            percentage != null -> rate.text = formatPercentage(percentage)
        }
        icon.setColorFilter(ContextCompat.getColor(context, color))

        binding.ratesStakesEntries.addView(
            view,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { weight = 1f / entryCount.toFloat() },
        )
    }

    /* Shares below 5 % get a fixed 5 % segment; the other shares are scaled into the space that is left. */
    @Suppress("MagicNumber")
    private fun calculateWeight(gameStats: StakeDistribution): Float {
        // Shares are taken from all distributions, so each weight depends on the whole list and
        // not only on gameStats.
        val percentages = distributions.mapNotNull {
            it.percentage
        }

        val percentagesEdited = percentages.filter {
            it < 5
        }
        // Each share under 5 takes 5 minus its value from the space left for the others; for
        // example, shares 2, 48 and 50 reserve 3.
        val percentagesEditedSum = percentagesEdited.sumOf { 5 - it }

        // In that example, 97 remains to be split among the larger shares.
        val totalPercentageLeft = 100 - percentagesEditedSum

        val percentage = gameStats.percentage
        // Tracing the example: 2 gives 0.05, 48 gives 48 × 0.97 / 100 = 0.4656, and 50 gives
        // 0.485. A null share also gets 0.05 but reserves nothing, because mapNotNull dropped it.
        return if (percentage == null || percentage < 5) {
            5f / 100f
        } else {
            (percentage.toFloat() * (totalPercentageLeft / 100)).toFloat() / 100f
        }
    }

    /**
     * Clearing before adding keeps repeated binds from stacking new items onto old ones.
     */
    private fun clearViews() {
        binding.apply {
            ratesGraphEntries.removeAllViews()
            ratesStakesEntries.removeAllViews()
            ratesEmptyEntries.removeAllViews()
        }
    }

    private fun constructAnimations() {
        val mainProgress: ProgressBar = binding.mainProgressbar
        // The callback is copied into a local, so the chain keeps the callback from the bind that
        // started it even if the field is reassigned later.
        val endCallback = animationEndCallback
        mainProgress.apply {
            animateProgress(this) { // parent animation ended
                binding.secondProgressbar.visibility = VISIBLE
                binding.thirdProgressbar.visibility = VISIBLE
                // The rotation turns the third bar around so that it fills from the opposite end.
                binding.thirdProgressbar.rotation = 180f

                binding.secondProgressbar.apply {
                    // The second bar's end needs no action; the third bar, which starts at the
                    // same moment, drives the follow-up.
                    animateProgress(binding.secondProgressbar, R.color.stake_split_team_1_win) {
                        // second animation ended
                    }
                }

                binding.thirdProgressbar.apply {
                    animateProgress(binding.thirdProgressbar, R.color.stake_split_team_2_win) {
                        // third animation ended
                        showIdleState()
                        endCallback?.invoke()
                    }
                }
            }
        }
    }

    private fun addEmptyItems(emptyIndexes: List<Int>) {
        distributions.forEachIndexed { index, _ ->
            addEmptyItem(emptyIndexes[index], index == distributions.lastIndex)
        }
    }

    private fun addPrematchItems(colors: List<Int>) {
        distributions.forEachIndexed { index, distribution ->
            addPrematchItem(labels.getOrNull(index) ?: "", colors[index], distribution)
        }
    }

    private fun addValueItems(colors: List<Int>) {
        distributions.forEachIndexed { index, distribution ->
            addValueItem(distribution, colors[index])
        }
    }

    private fun formatPercentage(percentage: Double): String =
        "${numberFormat.formatDecimal(percentage, FractionDigits.TWO, false)} %"

    /**
     * The grey default applies only to the main bar; the other two pass team colors.
     */
    private fun animateProgress(
        progressBar: ProgressBar,
        color: Int = R.color.ftn_grey_4,
        animationEnded: () -> Unit,
    ) {
        // Drives the bar's progress property from 0 to 100 through its setProgress setter.
        val animation: ObjectAnimator = ObjectAnimator.ofInt(
            progressBar,
            "progress",
            0,
            100,
        )
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                // noop
            }

            // Android also delivers onAnimationEnd after a cancel, so the follow-up runs even when
            // the animation is cancelled.
            override fun onAnimationEnd(p0: Animator) {
                animationEnded.invoke()
            }

            override fun onAnimationCancel(p0: Animator) {
                // noop
            }

            override fun onAnimationRepeat(p0: Animator) {
                // noop
            }
        })
        // The tint is set before start, so the bar fills in the target color from the first frame.
        progressBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
        // Each stage takes 400 ms at constant speed, so the whole chain takes about 800 ms.
        animation.duration = 400
        animation.interpolator = LinearInterpolator()
        animation.start()
    }

    companion object
}
