package cz.pelvalin.fortuna.fragments.home

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import com.microsoft.appcenter.AppCenter
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.di.clearClientCache
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.test.TestingTagsEnum
import org.junit.After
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
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * D1 joined to the shell: the app starts from the launcher against the stub backend, the shell in the new design
 * opens on its home tab, HomePageContainerFragment, and the home page shows the widgets the stub's configuration
 * turns on, each with the backend's data.
 */
@RunWith(AppTestRunner::class)
class NewDesignHomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(8089)
        AppCenter.setLogUrl(backend.url())
        PelneFenPrefs.saveAgeGating(app, false)
        forgetEarlierKoinInCompose()
    }

    @After
    fun stop() {
        // Navigation, one a process, would keep this test's new design for the next tests' shells
        @Suppress("UNCHECKED_CAST")
        (Navigation::class.java.getDeclaredField("persistentData\$delegate").apply { isAccessible = true }
            .get(Navigation) as Lazy<PersistentData>).value.setNewDesign(false)
        backend.stop()
        stopKoin()
        forgetEarlierKoinInCompose()
        ConfigurationManager.setConfiguration(null)
        clearClientCache()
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

    @Test
    fun theShellOpensOnTheHomePageWithTheConfiguredWidgets() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        var started: Intent? = null
        idleUntil { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
        // the new design, as the endpoint settings switch it on; Navigation, one a process, keeps the settings it
        // injected first
        GlobalContext.get().get<PersistentData>().setNewDesign(true)
        @Suppress("UNCHECKED_CAST")
        (Navigation::class.java.getDeclaredField("persistentData\$delegate").apply { isAccessible = true }
            .get(Navigation) as Lazy<PersistentData>).value.setNewDesign(true)
        val controller = Robolectric.buildActivity(MultiNavigationActivity::class.java, started).setup()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragments(controller.get().supportFragmentManager).any { it is HomePageContainerFragment && it.isResumed })

            // each widget of the configuration's home page with what the backend serves for it: carousel, quick
            // navigation, top events, top competitions, premade accumulators, cross-sell, live events (the marathons
            // are a logged-in client's, and this is a guest)
            awaitInHome(hasTestTag(TestingTagsEnum.HomepageCarousel.text))
            awaitInHome(hasText("Live"))
            awaitInHome(hasText("1:0"))
            awaitInHome(hasTestTag(TestingTagsEnum.HomepageTopCompetitions.text))
            awaitInHome(hasText("Weekend treble"))
            awaitInHome(hasText("Roulette"))
            awaitInHome(hasTestTag(TestingTagsEnum.HomepageLiveEventsMatchCard.text) and hasText("Legia Warszawa"))
        } finally {
            // the home page's view models (the live events' overview clock) end with the shell
            controller.pause().stop().destroy()
        }
    }

    /** The home page's list. */
    private fun home() = compose.onNode(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Waits until the home page's list, scrolled to it, holds a node the matcher takes. */
    private fun awaitInHome(matcher: SemanticsMatcher) {
        compose.waitUntil(TIMEOUT) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { home().performScrollToNode(matcher) }.isSuccess
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!condition() && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(condition())
    }

    private companion object {
        const val TIMEOUT = 60_000L
    }
}
