/*
 * Declares the Retrofit endpoints for the notification hub: paged fetching, counting new
 * notifications, marking them displayed or read, and deleting one by id. Every method is a suspend
 * call that takes a Continuation. DefaultImpls fills in default arguments for getNotifications and
 * then calls it on the instance it is given.
 */
package fortuna.core.notificationHub.data;

import fortuna.core.notificationHub.data.model.NewNotificationsCount;
import fortuna.core.notificationHub.data.model.NotificationLanguage;
import fortuna.core.notificationHub.data.model.NotificationsDisplayedRequestBody;
import fortuna.core.notificationHub.data.model.NotificationsReadRequestBody;
import fortuna.core.notificationHub.data.model.NotificationsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationHubApi {

    /**
     * Retrofit leaves out query parameters whose value is null, so a null language or lastId sends
     * no such parameter in the request.
     */
    @GET("latest/notifications")
    Object getNotifications(@Query("newOnly") boolean newOnly, @Query("language") NotificationLanguage notificationLanguage, @Query("size") int size, @Query("lastId") Long lastId, Continuation<? super NotificationsResponse> continuation);

    @GET("latest/notifications/count/new")
    Object getNewNotificationsCount(Continuation<? super NewNotificationsCount> continuation);

    @PATCH("latest/notifications/displayed")
    Object notificationsDisplayed(@Body NotificationsDisplayedRequestBody notificationsDisplayedRequestBody, Continuation<? super Unit> continuation);

    @PATCH("latest/notifications/read")
    Object notificationsRead(@Body NotificationsReadRequestBody notificationsReadRequestBody, Continuation<? super Unit> continuation);

    @DELETE("latest/notifications/{notificationId}")
    Object deleteNotification(@Path("notificationId") long notificationId, Continuation<? super Unit> continuation);

    abstract class DefaultImpls {

        /**
         * Each set bit in mask replaces one argument with its default: 1 sets newOnly false, 2
         * sets language null, 4 sets size 10, 8 sets lastId null. For example, mask 12 keeps the
         * given newOnly and language but sends size 10 and no lastId. A non-null handler is
         * refused with UnsupportedOperationException before any argument is touched.
         */
        public static Object getNotificationsWithDefaults(NotificationHubApi api, boolean newOnly, NotificationLanguage notificationLanguage, int size, Long lastId, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotifications");
            }
            if ((mask & 1) != 0) {
                newOnly = false;
            }
            if ((mask & 2) != 0) {
                notificationLanguage = null;
            }
            if ((mask & 4) != 0) {
                size = 10;
            }
            if ((mask & 8) != 0) {
                lastId = null;
            }
            return api.getNotifications(newOnly, notificationLanguage, size, lastId, continuation);
        }
    }
}
