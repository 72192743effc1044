package cz.pelvalin.fortuna.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.navhost.NavHostFragment
import app.navigation.Navigator
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.dialog.VegasCrossSellDialog
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.DrawerMenu
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.startActivitySafely
import cz.pelvalin.fortuna.viewmodel.MainViewModel
import kotlinx.coroutines.launch
import melnotro.viewbinding.NavigationMultiBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main screen: one navigation host per bottom tab, of which only the selected one is attached.
 * The old design adds the side drawer, the new design has the menu tab instead.
 */
class MultiNavigationActivity : NavigationActivity(), VegasCrossSellDialog.VegasCrossSellListener {

    private val mainViewModel: MainViewModel by viewModel()

    private lateinit var multiBinding: NavigationMultiBinding

    private var drawerMenu: DrawerMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NavigationMultiBinding.inflate(layoutInflater).let {
            multiBinding = it
            contentViewLayout = it
            binding = it.activityContentContainer
        }
        super.onCreate(savedInstanceState)
        // NavigationActivity has already sent an unconfigured app back to its start screen.
        if (isFinishing) return

        navigationController = CurrentTabNavigator()
        multiBinding.bottomNavigationView.menu
            .findItem(if (persistentData.isNewDesign()) R.id.account else R.id.menu)
            ?.isVisible = false
        multiBinding.bottomNavigationView.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        if (!persistentData.isNewDesign()) {
            drawerMenu = DrawerMenu(this, userViewModel, multiBinding).also { lifecycle.addObserver(it) }
        }
        if (savedInstanceState == null) {
            showTab(multiBinding.bottomNavigationView.selectedItemId)
            handleLink(intent)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.vegasNavigation.collect { navigation ->
                    when (navigation) {
                        is MainViewModel.VegasNavigation.VegasApp -> startActivitySafely(navigation.intent)
                        is MainViewModel.VegasNavigation.VegasCrossSellDialog -> VegasCrossSellDialog.newInstance(navigation.intent)
                                .show(supportFragmentManager, VegasCrossSellDialog::class.java.simpleName)
                        MainViewModel.VegasNavigation.EmptyNavigation -> Navigation.openVegas(this@MultiNavigationActivity)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLink(intent)
    }

    /**
     * Selecting the tab through the bottom navigation also attaches its host.
     */
    fun selectBottomTab(@IdRes tabId: Int) {
        if (multiBinding.bottomNavigationView.selectedItemId == tabId) {
            showTab(tabId)
        } else {
            multiBinding.bottomNavigationView.selectedItemId = tabId
        }
    }

    /**
     * The launch intent of the vegas app, or null when it is not installed.
     */
    fun handleIntent(intent: Intent?) {
        mainViewModel.navigateToVegas(intent)
    }

    /** The casino cross-sell dialog's confirm: the casino app opens. */
    override fun onVegasIntentStart(vegasIntent: Intent) {
        startActivitySafely(vegasIntent)
    }

    /** The dialog's "do not show again": the next cross-sell link opens the casino app without asking. */
    override fun onDoNotShowChanged(doNotShow: Boolean) {
        mainViewModel.setVegasFlag(!doNotShow)
    }

    /**
     * Shows the back arrow over a screen opened inside a tab, and the logo on the tab's root.
     */
    override fun setNavigationVisible(visible: Boolean) {
        supportActionBar?.setHomeAsUpIndicator(if (visible) R.drawable.abc_ic_ab_back_material else R.drawable.logo_toolbar)
        findNavigationButton()?.contentDescription = if (visible) "ic_back" else "ic_logo"
        applyToolbarTheme(themeResId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On a tab's root the home button opens the drawer of the old design.
        if (item.itemId == android.R.id.home && !navigationController.isVisible2() && drawerMenu?.openDrawer() == true) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (drawerMenu?.closeDrawer() != true) {
            super.onBackPressed()
        }
    }

    /**
     * Opens the link the activity was started with: the launcher passes the links that resolve to
     * no screen of their own in "empty_deeplink", and links of the main screen as the intent data.
     */
    private fun handleLink(intent: Intent?) {
        val link = intent?.getStringExtra("empty_deeplink")?.let { Uri.parse(it) } ?: intent?.data ?: return
        Navigation.bannerUriCheck(
            this,
            link,
            { fragment -> navigate(fragment, link.host) },
            { tab -> selectBottomTab(tab) },
            {
                val fragment = Navigation.resolveFragment(link, intent?.getBundleExtra("navOptions"))
                if (fragment != null) {
                    navigate(fragment, link.host)
                } else {
                    Navigation.launchUri(this, link)
                }
            },
        )
    }

    /**
     * Detaches the host of the current tab and attaches the host of the given one, creating it on
     * first use. Detached hosts keep their back stacks.
     */
    private fun showTab(@IdRes tabId: Int) {
        val manager = supportFragmentManager
        if (manager.isStateSaved) return
        val tag = tabTag(tabId)
        val current = manager.findFragmentById(R.id.frameLayout_container)
        if (current?.tag == tag) return
        val transaction = manager.beginTransaction()
        current?.let { transaction.detach(it) }
        val host = manager.findFragmentByTag(tag)
        if (host == null) {
            transaction.add(R.id.frameLayout_container, NavHostFragment.Companion.newInstance(tabId), tag)
        } else {
            transaction.attach(host)
        }
        transaction.commitNow()
    }

    private fun currentHost(): NavHostFragment? =
        supportFragmentManager.findFragmentById(R.id.frameLayout_container) as? NavHostFragment

    /** Passes navigation to the host of the selected tab. */
    private inner class CurrentTabNavigator : Navigator {
        override fun isNavigationAllowed(): Boolean = currentHost()?.canHandleBack() == true

        override fun isStateSaved2(): Boolean = currentHost()?.popChildBackStack() == true

        override fun popBackStack() {
            currentHost()?.goBackInCurrent()
        }

        override fun navigate(fragment: Fragment, tag: String?) {
            currentHost()?.addFragment(fragment, tag)
        }

        override fun isVisible2(): Boolean = currentHost()?.hasChildBackStack() == true
    }

    companion object {
        private fun tabTag(@IdRes tabId: Int) = "tab-$tabId"

        /**
         * Brings an existing main screen to the front instead of stacking another one.
         */
        fun createIntent(context: Context, uri: Uri?, args: Bundle?) = Intent(context, MultiNavigationActivity::class.java).apply {
            data = uri
            if (args != null) {
                putExtra("navOptions", args)
            }
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
