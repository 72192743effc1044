/*
 * Declares an empty final class with no fields or methods.
 */
package cz.pelvalin.fortuna.model.notification;

public final class NotificationResponse {
}
