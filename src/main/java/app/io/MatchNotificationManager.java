/*
 * Schedules and cancels match-start notifications by keeping one EventStartEntity per match in the
 * DAO and turning the match's push topic on or off. scheduleNotification and cancelNotification
 * hand the work to the executor, so the DAO writes and topic calls run off the caller's thread.
 * The constructor that takes a mask creates a single-thread executor when bit 2 is set, which runs
 * tasks in the order they were submitted. NotificationWrapper is looked up from Koin's root scope
 * on each call. observeNotification returns the DAO's LiveData for one match id.
 */
package app.io;

import androidx.lifecycle.LiveData;

import cz.pelvalin.fortuna.model.notification.NotificationWrapper;

import melnotro.branchoffice.EventStartDao;
import melnotro.entity.EventStartEntity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MatchNotificationManager implements KoinComponent {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_POOL_SIZE = 8;
    public final EventStartDao dao;
    public final ExecutorService executor;

    public MatchNotificationManager(EventStartDao dao, ExecutorService executor) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.dao = dao;
        this.executor = executor;
    }

    public final LiveData observeNotification(String matchId) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
        return this.dao.get(matchId);
    }

    public MatchNotificationManager(EventStartDao dao, ExecutorService executor, int mask, DefaultConstructorMarker constructorMarker) {
        // Mask bit 2 means the executor argument was left out. In that case each manager gets its
        // own new single-thread executor, and the value passed in is ignored.
        this(dao, (mask & 2) != 0 ? Executors.newSingleThreadExecutor() : executor);
    }

    /**
     * Runs on the executor. The stored time is the given time plus a week, so 1000 becomes
     * 604801000. The topic subscription happens only after the insert returns, so an insert that
     * throws leaves the topic untouched.
     */
    public static final void insertAndSubscribe(MatchNotificationManager manager, String matchId, long time) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(matchId, "$matchId");
        // one week in milliseconds
        manager.dao.insert(new EventStartEntity(matchId, time + 604800000L));
        ((NotificationWrapper) manager.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationWrapper.class), null, null))
                .subScribeMatchStartTopic(matchId);
    }

    public final void scheduleNotification(String matchId, long time) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
        // Returns at once; the insert and the subscription happen later on the executor, so
        // observeNotification may not show the new row yet.
        this.executor.execute(() -> insertAndSubscribe(this, matchId, time));
    }

    public static final void deleteAndUnsubscribe(MatchNotificationManager manager, String matchId) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(matchId, "$matchId");
        // The reverse of insertAndSubscribe: the row is removed first, then the match's topic is
        // unsubscribed.
        manager.dao.deleteById(matchId);
        ((NotificationWrapper) manager.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NotificationWrapper.class), null, null))
                .unSubScribeFromMatchStartTopic(matchId);
    }

    public final void cancelNotification(String matchId) {
        Intrinsics.checkNotNullParameter(matchId, "matchId");
        this.executor.execute(() -> deleteAndUnsubscribe(this, matchId));
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
