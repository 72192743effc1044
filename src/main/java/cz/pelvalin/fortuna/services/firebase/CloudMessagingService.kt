/*
 * Handles Firebase push messages and token refreshes. Each message goes to Exponea first; its data
 * is then copied into a Bundle that drives an optional analytics event and is passed, with
 * persisted data, to a NotificationHelper built on a themed context. On a new token, Exponea is
 * told, the token is stored, and the notification config is updated.
 */
package cz.pelvalin.fortuna.services.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.exponea.sdk.Exponea
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.utils.PushNotificationFactory
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.log.FortunaLogger
import app.core.NotificationHelper
import app.core.ThemedContextFactory
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.error.InstanceCreationException

class CloudMessagingService : FirebaseMessagingService(), KoinComponent {
    /**
     * Lazy, so the system service is looked up only on first use, after the service has a context.
     */
    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private val persistentData: PersistentData by inject()

    private val pushProvider: ThemedContextFactory by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        FortunaLogger.debug(remoteMessage.data.toString(), TAG)
        Exponea.handleRemoteMessage(this, remoteMessage.data, notificationManager, true)
        val notificationData = Bundle()
        // Every entry is copied as a string, so the Bundle has the same keys as the message data.
        remoteMessage.data.forEach { (key, value) ->
            notificationData.putString(key, value)
        }

        val subtopic = PushNotificationFactory.getReceiveTranslationKey(notificationData)
        // An event is logged only when the factory finds a key.
        subtopic?.let { Analytics.logEvent(it) }

        val helper = NotificationHelper(pushProvider.createThemedContext())
        helper.handlePush(notificationData, persistentData)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Exponea.handleNewToken(applicationContext, token)
        try {
            Log.d(TAG, "FCM Token refreshed")
            // The token is stored before the config update runs.
            persistentData.gcmRegistrationToken = token
            get<NotificationWrapper>().updateNotificationConfig()
        } catch (e: InstanceCreationException) {
            Log.e(TAG, "InstanceCreationException probably because of no endpoint on openshift")
        } catch (e: Exception) {
            FortunaLogger.error(e, "Failed to complete token refresh", TAG)
            // Any other failure clears the token that was just stored.
            persistentData.gcmRegistrationToken = null
        }
    }

    companion object {
        private val TAG = CloudMessagingService::class.java.name
    }
}
