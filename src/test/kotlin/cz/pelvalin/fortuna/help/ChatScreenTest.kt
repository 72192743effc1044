package cz.pelvalin.fortuna.help

import android.content.Intent
import android.os.Looper
import android.view.View
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.view.ChatView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import stubs.backend.RemoteConfigEndpoints

/**
 * L3: the chat behind the old-design shell's banner, after the launcher started the app against the stub: the home
 * page's banner shows as the stub's CMS chat settings give it for a guest, and with the new chat switched on its tap
 * starts the chatbot (the SDK's stand-in), after which the next chat starts under a new chat device id.
 */
@RunWith(AppTestRunner::class)
class ChatScreenTest : StubAppTest() {
    private lateinit var shellIntent: Intent

    @Before
    fun start() {
        // the new chat, as the operator switches it on on the stub (the chat banner is on there)
        RemoteConfigEndpoints.set(backend, "an_should_use_new_chat", true)
        shellIntent = StubApp.launch()
    }

    @Test
    fun theHomePagesBannerStartsTheChatbot() {
        val koin = GlobalContext.get()
        val translations = koin.get<TranslationsRepository>()
        val settings = koin.get<PersistentData>()

        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, shellIntent).setup().get()
        val banner = shell.findViewById<ChatView>(R.id.chat_view)
        awaitMain {
            banner.visibility == View.VISIBLE &&
                banner.messageView.text.toString() == translations["chat.banner.outbound"] + " " + translations["chat.banner.outbound.tap"]
        }

        val device = settings.chatDeviceId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        banner.performClick()
        awaitMain { settings.chatDeviceId != device }
    }
}
