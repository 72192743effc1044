/*
 * Maps the "type" string of a push data Bundle to a notification model and to translation keys for
 * its receive and dismiss texts. Each function resolves the type through TypeNotification.fromCode
 * and branches on it. TICKET and TICKET_CHANGE share one branch in every function, and an unknown
 * or absent type yields null. Only ticket notifications receive the injected translations
 * repository.
 */
package cz.pelvalin.fortuna.utils

import android.os.Bundle
import cz.pelvalin.fortuna.model.notification.EventStartNotification
import cz.pelvalin.fortuna.model.notification.InPlayNotification
import cz.pelvalin.fortuna.model.notification.PushNotification
import cz.pelvalin.fortuna.model.notification.TicketPushNotification
import cz.pelvalin.fortuna.model.notification.TypeNotification
import cz.pelvalin.fortuna.model.notification.UpdatePushNotification
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PushNotificationFactory: KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so Koin must already be started before a
     * ticket notification is created.
     */
    private val translationsRepository: TranslationsRepository by inject()

    /**
     * Returns null when the Bundle has no "type" or fromCode cannot map it, so callers must handle
     * that case themselves.
     */
    fun createNotification(data: Bundle): PushNotification? {
        val type: TypeNotification? = TypeNotification.fromCode(data.getString("type"))

        return when (type) {
            TypeNotification.TICKET,
            TypeNotification.TICKET_CHANGE -> TicketPushNotification(data, translationsRepository)
            TypeNotification.EVENT_START -> EventStartNotification(data)
            TypeNotification.IN_PLAY -> InPlayNotification(data)
            TypeNotification.APP_UPDATE -> UpdatePushNotification(data)
            else -> null
        }
    }

    /**
     * Takes an already resolved type, unlike getReceiveTranslationKey, which parses the Bundle
     * itself; APP_UPDATE and null both give no key.
     */
    fun getDismissTranslationKey(notification: TypeNotification?): String? {
        return when(notification) {
            TypeNotification.TICKET,
            TypeNotification.TICKET_CHANGE -> "notification_dismiss_ticket"
            TypeNotification.EVENT_START -> "notification_dismiss_eventStart"
            TypeNotification.IN_PLAY -> "notification_dismiss_inPlay"
            TypeNotification.APP_UPDATE -> null
            else -> null
        }
    }

    /**
     * Uses the same type resolution as createNotification, so every type that gets a notification
     * there also gets a key here, except APP_UPDATE.
     */
    fun getReceiveTranslationKey(data: Bundle): String? {
        val type: TypeNotification? = TypeNotification.fromCode(data.getString("type"))

        return when(type) {
            TypeNotification.TICKET,
            TypeNotification.TICKET_CHANGE -> "notification_receive_ticket"
            TypeNotification.EVENT_START -> "notification_receive_eventStart"
            TypeNotification.IN_PLAY -> "notification_receive_inPlay"
            TypeNotification.APP_UPDATE -> null
            else -> null
        }
    }


}
