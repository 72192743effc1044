package cz.pelvalin.fortuna.help

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import cz.pelvalin.fortuna.fragments.AboutFragment
import cz.pelvalin.fortuna.fragments.OSAcknowledgementFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactFormFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactUsFragment
import cz.pelvalin.fortuna.fragments.dialog.ContactFormDialog
import cz.pelvalin.fortuna.fragments.dialog.SendLogDialog
import cz.pelvalin.fortuna.pl.R
import fortuna.core.config.data.ContactFormSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain
import cz.pelvalin.fortuna.rawKeys
import cz.pelvalin.fortuna.fragments

/**
 * L2, L5: the contact and about screens as the app opens them, after the launcher has started the app against the
 * stub backend: calling and writing to the help desk, the contact form sent to the stub (and refused while a
 * required field is empty), the open-source licences and the logs sent by e-mail.
 */
@RunWith(AppTestRunner::class)
class ContactAndAboutTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        StubApp.launch()
    }

    /** L2: the contact link's call and e-mail rows leave for the dialer and an e-mail app with the help desk's number and address. */
    @Test
    fun theContactScreenCallsAndWritesToTheHelpDesk() {
        val screen = open("ftnpl://contactus")
        awaitMain { screen.find<ContactUsFragment>()?.isResumed == true }
        val view = screen.find<ContactUsFragment>()!!.requireView()
        // the device has a SIM card
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimState(TelephonyManager.SIM_STATE_READY)

        view.findViewById<View>(R.id.call_us_layout).performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+48 000 000 000", dial.dataString)

        view.findViewById<View>(R.id.email_layout).performClick()
        val email = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals("help@betting.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // the form row opens the contact form; its cancel goes back to the contact screen, which stays open
        view.findViewById<View>(R.id.contact_form_layout).performClick()
        awaitMain { screen.find<ContactFormFragment>()?.isResumed == true }
        screen.find<ContactFormFragment>()!!.requireView().findViewById<View>(R.id.cancel_button).performClick()
        awaitMain { screen.isFinishing || screen.find<ContactFormFragment>() == null }
        assertFalse(screen.isFinishing)
        assertTrue(screen.find<ContactUsFragment>()!!.isResumed)
    }

    /** L2: the form link's form, filled by a guest, reaches the stub; with the message empty it is refused and nothing is sent. */
    @Test
    fun theContactFormIsSentAndAnEmptyRequiredFieldIsRefused() {
        val screen = open("ftnpl://contactus/form")
        awaitMain { screen.find<ContactFormFragment>()?.isResumed == true }
        val form = screen.find<ContactFormFragment>()!!.requireView()
        form.findViewById<EditText>(R.id.input_name).setText("Jan")
        form.findViewById<EditText>(R.id.input_surname).setText("Kowalski")
        form.findViewById<EditText>(R.id.input_email).setText("jan@example.com")
        form.findViewById<Spinner>(R.id.contact_form_spinner).setSelection(ContactFormSubject.OTHER.ordinal)
        val mails = backend.state["help.mails"] as JsonArray

        form.findViewById<View>(R.id.contact_form_send_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, mails.size())
        assertNotNull(form.findViewById<TextInputLayout>(R.id.input_layout_contact_message).error)

        form.findViewById<EditText>(R.id.input_contact_message).setText("Where is my payout?")
        form.findViewById<View>(R.id.contact_form_send_button).performClick()
        awaitMain { screen.find<ContactFormDialog>() != null }
        val mail = mails.single().asJsonObject
        assertEquals("Where is my payout?", mail.get("message").asString)
        assertEquals("jan@example.com", mail.get("email").asString)
        assertEquals(ContactFormSubject.OTHER.name, mail.get("topic").asString)
    }

    /** L5: the about link lists the open-source licences, and sends the logs to an e-mail app as a zip file. */
    @Test
    fun theAboutScreenListsTheLicencesAndSendsTheLogs() {
        val screen = open("ftnpl://about")
        awaitMain { screen.find<AboutFragment>()?.isResumed == true }
        screen.find<AboutFragment>()!!.requireView().findViewById<View>(R.id.button_openSource).performClick()
        awaitMain {
            val list = screen.find<OSAcknowledgementFragment>()?.view as RecyclerView?
            (list?.adapter?.itemCount ?: 0) > 0 && list!!.childCount > 0
        }

        // the log an earlier run of the app left (the logger keeps one file open a process, and Robolectric gives each
        // test a fresh data folder)
        java.io.File(app.getDir("EtnLogs", Context.MODE_PRIVATE), "2026-01-01.log").writeText("I/APPLICATION: started\n")
        val about = open("ftnpl://about")
        awaitMain { about.find<AboutFragment>()?.isResumed == true }
        about.find<AboutFragment>()!!.requireView().findViewById<View>(R.id.button_sendLog).performClick()
        var send: View? = null
        awaitMain {
            send = about.find<SendLogDialog>()?.view?.findViewById(R.id.confirm_button)
            send?.visibility == View.VISIBLE
        }
        send!!.performClick()
        var chooser: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        val email = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        val zip = email.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertTrue(zip.toString(), zip.toString().endsWith("ftnlogs.zip"))
        // the app's own log files, zipped
        assertTrue(java.util.zip.ZipFile(java.io.File(app.cacheDir, "ftnlogs.zip")).size() > 0)
        awaitMain { about.find<SendLogDialog>()?.view?.findViewById<TextView>(R.id.message_textview)?.text == "Logi zostały wysłane." }
        assertEquals(emptyList<String>(), rawKeys(about.find<SendLogDialog>()!!.requireView()))
    }

    private fun open(link: String) = StubApp.openLink(link)

    private inline fun <reified T : Fragment> FragmentActivity.find(): T? =
        fragments(supportFragmentManager).lastOrNull { it is T } as T?
}
