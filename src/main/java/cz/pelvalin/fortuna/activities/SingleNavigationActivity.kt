/*
 * Hosts a single navigation host fragment in the activity container, built from the launching
 * intent's data URI and its optional "navOptions" bundle. onCreate sets the layout bindings, runs
 * the base class setup, commits the start fragment if the container doesn't hold a host yet, and
 * then installs FragmentHostDelegate as the navigation controller. The delegate forwards each
 * Navigator call to that host fragment, and the companion builds the intent that
 * createStartFragment later reads.
 */
package cz.pelvalin.fortuna.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.pl.R
import app.navhost.NavHostFragment as NavigationHostFragment
import app.navigation.Navigator
import melnotro.viewbinding.ActivityNavigationSingleBinding

open class SingleNavigationActivity : NavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // Both properties are assigned before super.onCreate is called, so they are already set
        // when the base class's onCreate runs.
        ActivityNavigationSingleBinding.inflate(layoutInflater).let {
            contentViewLayout = it
            binding = it.contentContainer
        }
        super.onCreate(savedInstanceState)

        // load initial start fragment
        if (supportFragmentManager.findFragmentById(R.id.frameLayout_container) !is NavigationHostFragment) {
            // A host fragment restored after recreation is kept rather than replaced. commitNow
            // attaches the new fragment synchronously, so it is in the container by the time
            // FragmentHostDelegate looks it up below.
            supportFragmentManager.beginTransaction().replace(R.id.frameLayout_container, createStartFragment()).commitNow()
        }

        // This must come after the commit above, because the delegate casts the container's
        // fragment as soon as it is constructed.
        navigationController = FragmentHostDelegate(supportFragmentManager)
        // The banner starts transparent; setBannerBackgroundColor can give it a colour later.
        findViewById<LinearLayout>(R.id.layout_responsibleGamingBanner)?.setBackgroundColor(Color.TRANSPARENT)
    }

    open fun createStartFragment(): NavigationHostFragment {
        // intent.data may be null, and the "navOptions" bundle is present only when createIntent
        // received non-null args.
        return NavigationHostFragment.Companion.newDeepLinkInstance(intent.data, intent.getBundleExtra("navOptions"))
    }

    fun setBannerBackgroundColor(@ColorInt color: Int) {
        findViewById<LinearLayout>(R.id.layout_responsibleGamingBanner)?.setBackgroundColor(color)
    }

    override fun setNavigationVisible(visible: Boolean) {
        if (visible) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // When visible, the up indicator is a back arrow whose drawable depends on
            // isNewDesign; otherwise it is a close icon. The content description follows the same
            // choice.
            supportActionBar?.setHomeAsUpIndicator(if (persistentData.isNewDesign()) R.drawable.ic_redesign_back_arrow else R.drawable.abc_ic_ab_back_material)
            findNavigationButton()?.contentDescription = "ic_back"
        } else {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_inverse)
            findNavigationButton()?.contentDescription = "ic_close"
        }

        applyToolbarTheme(this.themeResId)
    }

    override fun onBackPressed() {
        // While autoClose is true, back presses are consumed and do nothing.
        if (!autoClose) {
            super.onBackPressed()
        }
    }

    /** Wrapper for [NavigationHostFragment] placed in the activity container */
    class FragmentHostDelegate(manager: FragmentManager) : Navigator {

        /**
         * The host is resolved once, at construction. The cast throws if the container holds no
         * NavigationHostFragment, so one must be committed before the delegate is built.
         */
        private val navigationHost = manager.findFragmentById(R.id.frameLayout_container) as NavigationHostFragment

        override fun isNavigationAllowed(): Boolean {
            return navigationHost.canHandleBack()
        }

        override fun isStateSaved2(): Boolean {
            return navigationHost.popChildBackStack()
        }

        override fun popBackStack() {
            navigationHost.goBackInCurrent()
        }

        override fun navigate(fragment: Fragment, tag: String?) {
            navigationHost.addFragment(fragment, tag)
        }

        override fun isVisible2(): Boolean = navigationHost.hasChildBackStack()
    }

    /** Helper intent creator */
    companion object {
        /**
         * The "navOptions" extra is added only for non-null args, which is the key
         * createStartFragment reads back.
         */
        fun createIntent(context: Context, uri: Uri, args: Bundle?) = Intent(context, SingleNavigationActivity::class.java).apply {
            data = uri
            if (args != null) {
                putExtra("navOptions", args)
            }
        }
    }
}
