/*
 * Carries notification metadata: identifiers, origin, type, topic, brand, and Joda DateTime values
 * for creation, expiration and timestamp, all defaulting to null.
 */
package fortuna.core.notificationHub.data.model

import org.joda.time.DateTime

data class NotificationHeader(
    val uuid: String? = null,
    val origin: NotificationOrigin? = null,
    val type: NotificationType? = null,
    val topic: String? = null,
    val version: String? = null,
    val created: DateTime? = null,
    val expiration: DateTime? = null,
    val timestamp: DateTime? = null,
    val brand: NotificationBrand? = null,
)
