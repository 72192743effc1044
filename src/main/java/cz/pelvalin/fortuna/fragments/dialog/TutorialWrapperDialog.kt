/*
 * Shows a paged tutorial dialog whose page list, button behaviour and colours depend on three
 * things: whether the new design is active, the "all" argument and the site. newInstance stores
 * the "all" flag in the arguments. onCreateView reads it, wires the button and a page-change
 * listener to the ViewPager, and finally sets an adapter built from the chosen page keys. In the
 * new design, a coroutine recolours the background, button text, arrow icon and dots each time the
 * dark-theme flag emits. Finishing the non-"all" flow writes persisted flags, and closing in "all"
 * mode writes none.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cz.pelvalin.fortuna.adapters.TutorialPagerAdapter
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.DotPageIndicator
import fortuna.core.brand.model.Brand
import app.brand.BrandProvider
import melnotro.clientsession.ConfigHelper
import app.core.IdlingResourceHolder
import melnotro.dialog.TutorialDialog
import app.theme.ColorPalette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class TutorialWrapperDialog : TutorialDialog() {
    private val persistentData: PersistentData by inject()
    /**
     * Only markIdle is used on this holder, once the synchronous view setup is done.
     */
    private val appConfig: IdlingResourceHolder by inject()
    private val translations: TranslationsRepository by inject()
    private val configHelper: ConfigHelper by inject()
    val brandSettings: BrandProvider by inject()

    /**
     * Maps the brand to a palette colour, then converts it to an ARGB int. onCreateView passes the
     * dark-theme flag as useAlternativeColor. For example, PL in dark theme gives paletteColor2
     * and in light theme paletteColor5. HR gives paletteColor14 or paletteColor11. CP ignores the
     * flag and always returns paletteColor8.
     */
    private fun getTextColor(useAlternativeColor: Boolean): Int {
        val color = when (brandSettings.brand) {
            Brand.CZ, Brand.RO, Brand.PL, Brand.SK -> if (useAlternativeColor) ColorPalette.paletteColor2 else ColorPalette.paletteColor5
            Brand.CP -> ColorPalette.paletteColor8
            Brand.HR -> if (useAlternativeColor) ColorPalette.paletteColor14 else ColorPalette.paletteColor11
        }
        return color.toArgb()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_tutorial_welcome, container, false)
        // This runs on the IO dispatcher and nothing waits for it. The view is built in parallel,
        // and the call happens even when the early returns below leave the layout empty.
        lifecycleScope.launch(Dispatchers.IO) {
            ConfigurationManager.configuration?.let { configHelper.applyConfiguration(it) }
        }
        // Without arguments the bare layout is returned, with no adapter, listeners or button
        // text.
        val args = arguments ?: return view

        // Without a loaded configuration the same bare layout is returned.
        if (!ConfigurationManager.isConfiguration()) return view
        // This one drawable instance is shared. The theme coroutine tints it, and every branch
        // below attaches or detaches it, so a tint change shows wherever it is currently set. If
        // it is null, setTint is skipped and the button simply has no icon.
        val drawableRes = ContextCompat.getDrawable(requireContext(), R.drawable.ic_next_tutorial)
        val skipButton = view.findViewById<Button>(R.id.tutorial_skip_btn)
        val dotPageIndicator = view.findViewById<DotPageIndicator>(R.id.dotPageIndicator)
        if (persistentData.isNewDesign()) {
            lifecycleScope.launch {
                // collectLatest cancels a previous emission's block if a new value arrives before
                // that block finishes.
                persistentData.observeDarkThemeEnabled().collectLatest { isDarkTheme ->
                    val bgColor = ContextCompat.getColor(requireContext(), R.color.tutorialBgColorRedesign)
                    val textColor = getTextColor(isDarkTheme)

                    view.setBackgroundColor(bgColor)
                    dotPageIndicator.setBackgroundColor(bgColor)
                    skipButton.setTextColor(textColor)
                    drawableRes?.setTint(textColor)
                    // A fresh selected-dot drawable is fetched and wrapped on each emission, then
                    // tinted with the text colour. The !! assumes the resource resolves.
                    val animatedDot = ContextCompat.getDrawable(requireContext(), R.drawable.dot_page_indicator_selected_redesign)
                    val wrappedAnimatedDot = DrawableCompat.wrap(animatedDot!!)
                    DrawableCompat.setTint(wrappedAnimatedDot, textColor)

                    dotPageIndicator.setAnimatedDot(wrappedAnimatedDot)
                    // The unselected dot is replaced but not tinted.
                    dotPageIndicator.setDot(ContextCompat.getDrawable(requireContext(), R.drawable.dot_page_indicator_redesign))
                    view.findViewById<View>(R.id.shadow).setBackgroundResource(R.drawable.tutorial_shadow_redesign)
                }
            }
        }
        val listItems: Array<String>
        val tutorialViewPager = view.findViewById<ViewPager>(R.id.tutorial_viewpager)
        // The indicator is bound to the pager before the adapter is assigned at the end of this
        // method.
        dotPageIndicator.setup(tutorialViewPager)
        // The arrow is the default here. The "all" branches and the last-page case remove it
        // again.
        skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRes, null)
        val showAll = args.getBoolean("all")
        // This is called before the adapter is set and without waiting for the IO coroutine above.
        appConfig.markIdle()
        if (persistentData.isNewDesign()) {
            // In "all" mode the button only closes the dialog, so no tutorial flag is written.
            if (showAll) {
                skipButton.text = translations["tutorial.close.btn"]
                skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                skipButton.setOnClickListener { closeDialog() }
                listItems = if (LocalConfig.isSite("CP")) newDesignAllPagesCp else newDesignAllPages
            } else {
                skipButton.text = translations["tutorial.next.btn"]
                // The button advances one page until the last one, and on the last page it closes
                // and sets both flags. For example, with the 7 newDesignPages, the count is 7:
                // currentItem 0 to 5 advances, and at 6 it closes.
                skipButton.setOnClickListener {
                    if (tutorialViewPager.currentItem < tutorialViewPager.adapter!!.count - 1) {
                        tutorialViewPager.currentItem = tutorialViewPager.currentItem + 1
                    } else {
                        closeDialog()
                        persistentData.setFlagTrue("welcomeV3Tutorial")
                        persistentData.setFlagTrue("newWelcomeTutorial")
                    }
                }
                // This keeps the label and arrow in step with the page, including after swipes.
                // Only the last index, count − 1, shows the close label without an arrow.
                tutorialViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageSelected(position: Int) {
                        if (position == tutorialViewPager.adapter!!.count - 1) {
                            skipButton.text = translations["tutorial.close.btn"]
                            skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        } else {
                            skipButton.text = translations["tutorial.next.btn"]
                            skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRes, null)
                        }
                    }
                })
                // The CP site gets the same list minus NEW_DARK_MODE, so it has 6 pages instead of
                // 7.
                listItems = if (LocalConfig.isSite("CP")) newDesignPagesCp else newDesignPages
            }
        } else {
            if (showAll) {
                skipButton.text = translations["tutorial.close.btn"]
                skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                skipButton.setOnClickListener { closeDialog() }
                // Nine pages: the five welcome pages followed by the four TUTORIAL_ pages.
                listItems = welcomeAndTutorialPages
            } else {
                skipButton.text = translations["tutorial.next.btn"]
                // This repeats the default arrow already set above, so this branch starts with it
                // even if an earlier call changed it.
                skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRes, null)
                skipButton.setOnClickListener {
                    if (tutorialViewPager.currentItem < tutorialViewPager.adapter!!.count - 1) {
                        tutorialViewPager.currentItem = tutorialViewPager.currentItem + 1
                    } else {
                        closeDialog()
                        // The old design sets only welcomeV3Tutorial, not newWelcomeTutorial.
                        persistentData.setFlagTrue("welcomeV3Tutorial")
                    }
                }
                tutorialViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageSelected(position: Int) {
                        if (position == tutorialViewPager.adapter!!.count - 1) {
                            skipButton.text = translations["tutorial.close.btn"]
                            skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        } else {
                            skipButton.text = translations["tutorial.next.btn"]
                            skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRes, null)
                        }
                    }
                })
                // The five welcome pages with no TUTORIAL_ pages.
                listItems = welcomePages
            }
        }
        // Up to five pages on each side of the current one are kept alive. With the 11-page
        // newDesignAllPages, pages further away can still be dropped.
        tutorialViewPager.offscreenPageLimit = 5
        // The adapter is set last, after the listeners that read adapter!!.count. Those only run
        // on a click or page change, when the adapter is already present.
        tutorialViewPager.adapter = TutorialPagerAdapter(childFragmentManager, listItems)
        return view
    }

    companion object {
        /**
         * Each "all" list is its base list followed by the same four TUTORIAL_ keys. The CP
         * variants differ from the others only by omitting NEW_DARK_MODE.
         */
        private val welcomeAndTutorialPages = arrayOf(
            "WELCOME_INTRO",
            "WELCOME_SWIPE",
            "WELCOME_MENU",
            "WELCOME_SEARCH",
            "WELCOME_NOTIFICATION",
            "TUTORIAL_QUICKBET",
            "TUTORIAL_LOCK",
            "TUTORIAL_FULSCREEN",
            "TUTORIAL_FILTER",
        )
        private val welcomePages = arrayOf(
            "WELCOME_INTRO",
            "WELCOME_SWIPE",
            "WELCOME_MENU",
            "WELCOME_SEARCH",
            "WELCOME_NOTIFICATION",
        )
        private val newDesignPagesCp = arrayOf(
            "NEW_HOMEPAGE",
            "NEW_LAYOUT",
            "NEW_JALVEDOR",
            "NEW_LIVE_MATCHES",
            "NEW_NAVIGATION",
            "NEW_TOP_COMPETITIONS",
        )
        private val newDesignPages = arrayOf(
            "NEW_HOMEPAGE",
            "NEW_LAYOUT",
            "NEW_JALVEDOR",
            "NEW_LIVE_MATCHES",
            "NEW_NAVIGATION",
            "NEW_TOP_COMPETITIONS",
            "NEW_DARK_MODE"
        )
        private val newDesignAllPagesCp = arrayOf(
            "NEW_HOMEPAGE",
            "NEW_LAYOUT",
            "NEW_JALVEDOR",
            "NEW_LIVE_MATCHES",
            "NEW_NAVIGATION",
            "NEW_TOP_COMPETITIONS",
            "TUTORIAL_QUICKBET",
            "TUTORIAL_LOCK",
            "TUTORIAL_FULSCREEN",
            "TUTORIAL_FILTER"
        )
        private val newDesignAllPages = arrayOf(
            "NEW_HOMEPAGE",
            "NEW_LAYOUT",
            "NEW_JALVEDOR",
            "NEW_LIVE_MATCHES",
            "NEW_NAVIGATION",
            "NEW_TOP_COMPETITIONS",
            "NEW_DARK_MODE",
            "TUTORIAL_QUICKBET",
            "TUTORIAL_LOCK",
            "TUTORIAL_FULSCREEN",
            "TUTORIAL_FILTER"
        )

        /**
         * onCreateView reads the flag back with getBoolean("all"), which yields false when the key
         * is absent, so a dialog created without this factory takes the non-"all" path if it has
         * arguments at all.
         */
        fun newInstance(all: Boolean): TutorialWrapperDialog {
            val dialog = TutorialWrapperDialog()
            dialog.arguments = bundleOf("all" to all)
            return dialog
        }
    }
}
