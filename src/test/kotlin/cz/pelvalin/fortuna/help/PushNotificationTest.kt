package cz.pelvalin.fortuna.help

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.RemoteMessage
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.activities.LauncherActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.receivers.notifications.NotificationReceiver
import cz.pelvalin.fortuna.services.firebase.CloudMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.awaitMain

/**
 * L8: a push message delivered to the app's messaging service after the launcher started the app: each kind becomes
 * its notification on its channel, its tap opens the launcher with the kind's link (which the launcher routes) and its
 * dismissal goes to the app's receiver; a kind the user switched off is not shown. With Google Play services the
 * app's start creates the channels.
 */
@RunWith(AppTestRunner::class)
class PushNotificationTest : StubAppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun start() {
        StubApp.launch()
    }

    private val ticket = mapOf(
        "type" to "ticket", "title" to "Ticket won", "text" to "Your ticket T-1 won", "ticketId" to "T-1",
        "ticketKind" to "MAIN", "winning" to "true", "ticketMode" to "AKO", "ticketDateTime" to "2026-12-01T18:00:00Z",
        "firstOddName" to "Legia - Lech", "ticketOddsCount" to "2", "totalOddsValue" to "3.5", "totalBetValue" to "10",
        "prize" to "35", "currency" to "PLN",
    )

    private fun deliver(data: Map<String, String>) {
        val message = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        Robolectric.setupService(CloudMessagingService::class.java).onMessageReceived(RemoteMessage(message))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachKindBecomesItsNotificationAndItsTapOpensTheLauncher() {
        val kinds = listOf(
            Triple(ticket, "fortuna_ticket_channel", "ftnpl://ticketpreview?ticketid=T-1&kind=MAIN"),
            Triple(mapOf("type" to "eventstart", "title" to "Kick-off", "text" to "Legia - Lech starts", "eventId" to "100101"),
                "fortuna_match_start_channel", "ftnpl://eventstart/100101"),
            Triple(mapOf("type" to "inplay", "title" to "Goal", "text" to "Legia 1:0", "eventId" to "100101"),
                "fortuna_in_play_channel", null),
            Triple(mapOf("type" to "update", "title" to "Update", "text" to "A new version is out", "url" to "ftnpl://home"),
                "fortuna_update_channel", "ftnpl://home"),
        )
        for ((data, channel, link) in kinds) {
            val before = notifications.allNotifications.toSet()
            deliver(data)
            val shown = notifications.allNotifications.filter { it !in before && it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
            assertEquals(data["type"], 1, shown.size)
            val notification = shown.single()
            assertEquals(channel, notification.channelId)
            assertEquals(data["text"], notification.extras.getString(Notification.EXTRA_TEXT))
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals(LauncherActivity::class.java.name, tap.component?.className)
            assertEquals(link, tap.dataString)
            val dismiss = shadowOf(notification.deleteIntent).savedIntent
            assertEquals(NotificationReceiver::class.java.name, dismiss.component?.className)
            if (data === ticket) assertNotNull("the ticket is drawn", notification.extras.get(Notification.EXTRA_PICTURE))
        }

        // the update's tap: the launcher routes its link into the shell
        val update = notifications.allNotifications.first { it.channelId == "fortuna_update_channel" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(update.contentIntent).savedIntent).setup()
        var opened: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(MultiNavigationActivity::class.java.name, opened!!.component?.className)
    }

    /** On a device with Google Play services the app's start creates the four channels, with their Polish names. */
    @Test
    @Config(shadows = [PlayServicesPresent::class])
    fun theAppsStartCreatesThePushChannels() {
        val channels = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        assertEquals(
            mapOf("fortuna_ticket_channel" to "Kupony", "fortuna_match_start_channel" to "Początek meczu",
                "fortuna_update_channel" to "Aktualizacje", "fortuna_in_play_channel" to "Na żywo"),
            channels.associate { it.id to it.name.toString() },
        )
    }

    /** Google Play services as a device that has them reports them to the app: available. */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** A ticket push with an empty kind and a date in another format still shows; its tap names no kind. */
    @Test
    fun aTicketPushWithoutAKindOrAReadableDateStillShows() {
        deliver(ticket + mapOf("ticketKind" to "", "ticketDateTime" to "01.12.2026 18:00"))
        val shown = notifications.allNotifications.single { it.channelId == "fortuna_ticket_channel" && it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("ftnpl://ticketpreview?ticketid=T-1", shadowOf(shown.contentIntent).savedIntent.dataString)
    }

    @Test
    fun aTicketPushIsNotShownWithTicketNotificationsOff() {
        GlobalContext.get().get<PersistentData>().isNotificationTicketChange = false
        deliver(ticket)
        assertTrue(notifications.allNotifications.none { it.channelId == "fortuna_ticket_channel" })
    }
}
