package cz.pelvalin.fortuna.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.fragments

/**
 * The old design's shell (PL's default) from the launcher's start, with the app's own Koin and the stub
 * backend: the toolbar's account item, the web messages shown as snackbars over the shell's bottom content
 * (D6) and the side drawer (D8) with its settings.
 */
@RunWith(AppTestRunner::class)
class NavigationShellTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StubApp.start()
    }

    @After
    fun stop() {
        StubApp.stop(backend)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** The launcher's bootstrap on the stub, then the main shell it starts, in the old design. */
    private fun shell(login: Boolean = false): MultiNavigationActivity {
        val started = StubApp.launch()
        GlobalContext.get().get<PersistentData>().setNewDesign(false)
        // Navigation is a process-wide object that keeps the settings it injected first
        StubApp.navigationDesign(false)
        if (login) {
            val users = GlobalContext.get().get<UserRepository>()
            users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
            awaitMain { users.isLogged }
        }
        return Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup().get()
    }

    private fun accountItem(shell: MultiNavigationActivity): View {
        var item: View? = null
        awaitMain {
            item = shell.binding.toolbar.menu.findItem(R.id.action_account)?.actionView
            item?.tag != null // the provider's holder, made when the item is attached
        }
        return item!!
    }

    @Test
    fun theToolbarAccountItemShowsTheLoggedInUsersBalance() {
        val item = accountItem(shell(login = true))

        val value = item.findViewById<TextView>(R.id.textView_value)
        // 250.5 in the old design: no decimals from 100 up
        awaitMain { value.text.toString() == "250" }
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.textView_currency).visibility)
    }

    @Test
    fun theToolbarAccountItemOpensTheLoginForAGuest() {
        val shell = shell()
        val item = accountItem(shell)

        val value = item.findViewById<TextView>(R.id.textView_value)
        assertEquals(GlobalContext.get().get<TranslationsRepository>()["client.login"], value.text.toString())
        assertEquals(View.GONE, item.findViewById<View>(R.id.textView_currency).visibility)

        shadowOf(app).clearNextStartedActivities()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the item takes one tap a second
        item.performClick()
        var opened: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(LoginActivity::class.java.name, opened!!.component?.className)
    }

    /**
     * D6: a web message of the stub shows as a snackbar over the shell's bottom content; a closed one stays closed,
     * also the home tab's, closed after a tab switch (the home's reload queued it again while it showed).
     */
    @Test
    fun aWebMessageOfTheStubShowsAsASnackbarOverTheShellUntilClosed() {
        val shell = shell()
        val bottom = shell.findViewById<View>(R.id.layout_bottomContent)
        // the home tab, where the shell opens, selects the home page's messages
        val homeMessage = "New markets for the Ekstraklasa are open."
        awaitMain { text(bottom, homeMessage) != null }
        val message = "Odds of the NHL are delayed."
        // the prematch tab's screen selects the prematch messages, which the stub serves
        shell.findViewById<View>(R.id.prematch).performClick()
        awaitMain { text(bottom, message) != null }
        bottom.findViewById<View>(R.id.snackbar_action).performClick()
        awaitMain { text(bottom, message) == null }

        // back on home its kept messages show at once, and the reloaded ones come after
        shell.findViewById<View>(R.id.homepage).performClick()
        awaitMain { text(bottom, homeMessage) != null }
        awaitMain { (GlobalContext.get().get<Retrofit>().callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
        bottom.findViewById<View>(R.id.snackbar_action).performClick()
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertNull(text(bottom, homeMessage))
        // the prematch messages are loaded again, and the closed one is not shown
        shell.findViewById<View>(R.id.prematch).performClick()
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertNull(text(bottom, message))
    }

    @Test
    fun theDrawerOpensFromTheHomeButtonAndAnItemNavigates() {
        val shell = shell()
        val drawer = shell.contentViewLayout.root as DrawerLayout
        awaitMain { fragments(shell.supportFragmentManager).any { it.isResumed && it.view != null } }

        // on a tab's root the toolbar's home button opens the drawer
        shell.findViewById<View>(R.id.toolbar_back_or_close).performClick()
        awaitDrawer(drawer, open = true)

        shell.findViewById<View>(R.id.drawerItem_responsibility).performClick()
        awaitDrawer(drawer, open = false)
        awaitMain {
            fragments(shell.supportFragmentManager).any {
                it is WebViewFragment && it.isResumed && it.arguments?.getString(WebViewFragment.ARG_URL_KEY) == "responsibleGame"
                    && shadowOf(it.webview).lastLoadedUrl?.startsWith(backend.url() + "web/responsible-game") == true
            }
        }
    }

    /** D8 in the old design: with the remote config's theme switch on, the drawer's item switches the theme and keeps it. */
    @Test
    fun theDrawersDarkThemeItemSwitchesTheNightTheme() {
        val shell = shell()
        val drawer = shell.contentViewLayout.root as DrawerLayout
        val settings = GlobalContext.get().get<PersistentData>()
        val dark = settings.isDarkThemeEnabled // PL's default is the dark theme
        shell.findViewById<View>(R.id.toolbar_back_or_close).performClick()
        awaitDrawer(drawer, open = true)

        val item = shell.findViewById<View>(R.id.drawerItem_darkTheme)
        assertEquals(View.VISIBLE, item.visibility)
        item.performClick()
        assertEquals(!dark, settings.isDarkThemeEnabled)
        val night = if (dark) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
        assertEquals(night, AppCompatDelegate.getDefaultNightMode())
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped as each frame's draw would step it. */
    private fun awaitDrawer(drawer: DrawerLayout, open: Boolean) = awaitMain {
        drawer.computeScroll()
        drawer.isDrawerOpen(GravityCompat.START) == open && drawer.isDrawerVisible(GravityCompat.START) == open
    }

    private fun text(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), text) }
        else -> null
    }
}
