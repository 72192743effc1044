package cz.pelvalin.fortuna.fragments.forum

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.account.AccountJobsTest
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import melnotro.remote.ForumService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import java.time.Duration

/**
 * K2, old design: the live detail a live link opens (LiveDetailFragment) shows the match's chat as its forum tab
 * (LiveForumFragment), whose input is the bar the detail puts under its pages; a logged-in user's post is sent to the
 * match's forum on the stub and appears in the tab.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LiveForumTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        if (java.security.Security.getProvider("AndroidKeyStore") == null) {
            java.security.Security.addProvider(AccountJobsTest.DeviceKeyStore())
        }
        backend = Backend.start(8089)
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        forgetEarlierKoinInCompose()
    }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        forgetEarlierKoinInCompose()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
    }

    @Test
    fun theOldLiveDetailsForumTabSendsAPostToTheMatchsForum() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        try {
            val users = GlobalContext.get().get<UserRepository>()
            users.login("tester", "Tester123", false, ClientService.LoginType.MANUAL_LOGIN)
            idleUntil { users.isLogged }
            val detail = Navigation.fragmentForUri(Uri.parse("ftnpl://live/1001"), bundleOf("sportId" to "football"))!!
            fragments(controller.get().supportFragmentManager).filterIsInstance<NavigationFragment>().last { it.isResumed }.navigate(detail, null)
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveDetailFragment } }
            val pager = controller.get().findViewById<ViewPager>(R.id.viewPager_markets)
            idleUntil { pager.adapter != null && pager.adapter!!.count > 1 }
            pager.setCurrentItem(1, false) // Robolectric draws no frame of a smooth scroll
            idleUntil { fragments(controller.get().supportFragmentManager).any { it is LiveForumFragment && it.isResumed } }
            val chat = fragments(controller.get().supportFragmentManager).filterIsInstance<LiveForumFragment>().first()
            val forum = chat.requireArguments().getString("forum")!!

            // the input is the detail's bar, shown while the forum tab is in view
            val bar = (fragments(controller.get().supportFragmentManager).first { it is LiveDetailFragment } as LiveDetailFragment).forumControlsView
            idleUntil { bar.visibility == View.VISIBLE }
            assertTrue(chat.inputController?.inputView === bar)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            bar.findViewById<EditText>(R.id.editText_forumComment).setText("Legia scores next.")
            bar.findViewById<View>(R.id.button_forumInputSend).performClick()
            idleUntil { GlobalContext.get().get<ForumService>().loadForum(forum).body()!!.any { it.body == "Legia scores next." } }
            compose.waitUntil(30_000) { compose.onAllNodesWithText("tester").fetchSemanticsNodes().isNotEmpty() }
            idleUntil { texts(chat.requireView()).contains("Legia scores next.") }
            assertEquals("", bar.findViewById<EditText>(R.id.editText_forumComment).text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }

    /** Koin's composables default to the Koin the first composition of this process met: made anew for each test. */
    private fun forgetEarlierKoinInCompose() {
        val holder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        val default = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        for ((local, factory) in listOf(LocalKoinScope to "LocalKoinScope", LocalKoinApplication to "LocalKoinApplication")) {
            val create = Class.forName("org.koin.compose.KoinApplicationKt\$$factory\$1").getField("INSTANCE").apply { isAccessible = true }.get(null)
            default.set(local, holder.newInstance(create))
        }
    }
}
