/*
 * Reserves a strip at the bottom of the screen for a responsible gaming banner when the remote
 * configuration enables it. In that case onCreate makes the banner layout the real content view,
 * and each setContentView overload adds the subclass's content beside it with a bottom margin
 * equal to the banner height. updateBannerState runs on every resume, on a change to portrait, and
 * after one particular activity result. It picks visibility from the configuration flag, the
 * user's adult status and the "navOptions" extra, and setBannerVisible applies that choice to the
 * banner and to the margins of its sibling views. The configuration is read at every call, not
 * cached.
 */
package cz.pelvalin.fortuna.activities.base

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import cz.pelvalin.fortuna.isLandscape
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import fortuna.core.localisation.domain.StringKey
import melnotro.localisation.LocalisationManager
import melnotro.viewbinding.ResponsibleGamingBannerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BottomBannerActivity : AppCompatActivity() {

    val userViewModel by viewModel<UserViewModel>()

    private val stringProvider: LocalisationManager by inject()

    /**
     * Stays null when the banner was disabled at onCreate, which is why every use goes through a
     * safe call.
     */
    private var binding: ResponsibleGamingBannerBinding? = null

    /**
     * Read from the dimension resource on each access, so it always matches the current
     * configuration.
     */
    val bannerHeight: Int
        get() = resources.getDimensionPixelSize(R.dimen.responsibleGamingBannerHeight)

    /**
     * Adds the banner height to any margin-capable params passed in. The setContentView overloads
     * call super.addContentView directly, so their content does not get the margin a second time.
     */
    override fun addContentView(view: View?, params: ViewGroup.LayoutParams?) {
        when (params) {
            is FrameLayout.LayoutParams -> params.bottomMargin += bannerHeight
            is ViewGroup.MarginLayoutParams -> params.bottomMargin += bannerHeight
        }
        super.addContentView(view, params)
    }

    fun setBannerVisible(visible: Boolean) {
        val contentView = findViewById<FrameLayout>(android.R.id.content)
        val banner = binding?.frameLayoutResponsibleGamingBanner
        banner?.visibility = if (visible)View.VISIBLE else View.GONE
        // Every child of the content frame except the banner gets a bottom margin of bannerHeight
        // or 0. The cast relies on children of that FrameLayout carrying FrameLayout.LayoutParams.
        for (i in 0 until contentView.childCount) {
            if (contentView.getChildAt(i) != banner)
                (contentView.getChildAt(i).layoutParams as FrameLayout.LayoutParams).bottomMargin = if (visible) bannerHeight else 0
        }
    }

    fun updateBannerState() {
        val enabled = ConfigurationManager.configuration?.responsibleGamingBanner == true
        val textView = findViewById<TextView>(R.id.textView_responsibleGamingBanner)
        // If the banner text view is not in the layout, nothing changes.
        if (textView != null) {
            if (userViewModel.isAdult) {
                textView.text = stringProvider[StringKey.SETTINGS_RESPONSIBILITY]
                val bundle = intent.getBundleExtra("navOptions")
                // The banner stays hidden when this activity was opened with the same url key the
                // banner's click opens. For example, navOptions with "extra-url-key" = "7" makes
                // hideBanner true, so the banner is hidden even when it is enabled.
                val hideBanner = bundle?.getString("extra-url-key") == "7"
                setBannerVisible(enabled && !hideBanner)
                binding?.responsibleGamingLayout?.setOnClickListener {
                    Navigation.openWebView(this, WebViewFragment.createUrlKeyArgs("7"))
                }
            } else {
                // For non-adult users the banner is hidden and its click listener is cleared.
                setBannerVisible(false)
                binding?.responsibleGamingLayout?.setOnClickListener(null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val isActive = ConfigurationManager.configuration?.responsibleGamingAfterLogin ?: false
        // This runs only for request code 1 with result 10, and only when
        // responsibleGamingAfterLogin is enabled. It logs the impression, refreshes the banner,
        // and opens the web view for result code 321.
        if (requestCode == 1 && resultCode == 10 && isActive) {
            Analytics.logEvent("responsible_gaming_banner_impression")

            updateBannerState()
            Navigation.launchWebView(this, WebViewFragment.createUrlKeyArgs("7"), 321)
        }
    }

    /**
     * Landscape hides the banner and sets content margins to 0; portrait re-applies the state
     * chosen by updateBannerState.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!newConfig.isLandscape()) {
            updateBannerState()
            return
        }

        val contentView = findViewById<FrameLayout>(android.R.id.content)
        val banner = binding?.frameLayoutResponsibleGamingBanner
        banner?.visibility = if (newConfig.isLandscape()) View.GONE else View.VISIBLE
        for (i in 0 until contentView.childCount) {
            if (contentView.getChildAt(i) != banner)
                (contentView.getChildAt(i).layoutParams as FrameLayout.LayoutParams).bottomMargin = if (newConfig.isLandscape()) 0 else bannerHeight
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // super.setContentView bypasses this class's overrides, so the banner layout becomes the
        // root that all later content is added next to.
        if (ConfigurationManager.configuration?.responsibleGamingBanner == true) {
            binding = ResponsibleGamingBannerBinding.inflate(layoutInflater).also {
                super.setContentView(it.root)
                // Each inset dispatch is handed to the banner view as a copy, and the original
                // insets are returned unchanged.
                it.frameLayoutResponsibleGamingBanner.setOnApplyWindowInsetsListener { v, insets ->
                    v.onApplyWindowInsets(WindowInsets(insets))
                    insets
                }
            }
        }
    }

    /**
     * Subclasses that override onResume must call super so the banner state is refreshed on every
     * resume.
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        updateBannerState()
    }

    /**
     * When the banner is enabled, content is added next to it instead of replacing the view, which
     * would remove the banner. Only margin-capable params get the extra bottom margin.
     */
    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) =
            if (ConfigurationManager.configuration?.responsibleGamingBanner != true) {
                super.setContentView(view, params)
            } else {
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin += bannerHeight
                }
                super.addContentView(view, params)
            }

    override fun setContentView(view: View?) =
            if (ConfigurationManager.configuration?.responsibleGamingBanner != true) {
                super.setContentView(view)
            } else {
                // A view without params is given full-size margin params, but the FrameLayout
                // params passed to addContentView below are the ones applied.
                if (view?.layoutParams == null) {
                    view?.layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
                }
                super.addContentView(view, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                    this.bottomMargin += bannerHeight
                })
            }

    override fun setContentView(layoutResID: Int) =
            if (ConfigurationManager.configuration?.responsibleGamingBanner != true) {
                super.setContentView(layoutResID)
            } else {
                val rootView: ViewGroup = findViewById(android.R.id.content)
                // Inflating against the content frame with attachToRoot false lets the layout get
                // params from that root without being added twice; it is then attached with
                // full-size params plus the banner margin.
                val layout = layoutInflater.inflate(layoutResID, rootView, false)
                super.addContentView(layout, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                    this.bottomMargin += bannerHeight
                })
            }

    companion object
}
