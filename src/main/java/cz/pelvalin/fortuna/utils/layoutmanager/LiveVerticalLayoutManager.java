/*
 * Lays out a vertical list like LinearLayoutManager, but when the base layout pass throws
 * IndexOutOfBoundsException it swallows the exception and asks the owner to refresh through the
 * callback given at construction. The callback is not run inline; it is posted to the front of the
 * main thread's message queue, so it runs after the current layout call has returned.
 */
package cz.pelvalin.fortuna.utils.layoutmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LiveVerticalLayoutManager extends LinearLayoutManager {

    /**
     * Invoked with no arguments after a failed layout pass; its return value is ignored.
     */
    public final Function0 refreshListener;

    public LiveVerticalLayoutManager(Context context, Function0 fireRefreshEvent) {
        super(context);
        Intrinsics.checkNotNullParameter(fireRefreshEvent, "fireRefreshEvent");
        this.refreshListener = fireRefreshEvent;
    }

    public static final void notifyRefresh$lambda$0(LiveVerticalLayoutManager liveVerticalLayoutManager) {
        Intrinsics.checkNotNullParameter(liveVerticalLayoutManager, "this$0");
        liveVerticalLayoutManager.refreshListener.invoke();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        try {
            // Only IndexOutOfBoundsException is caught here; any other exception from the base
            // layout still propagates to the caller.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException unused) {
            // A failed layout pass requests a refresh on the main thread
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                @Override
                public final void run() {
                    LiveVerticalLayoutManager.notifyRefresh$lambda$0(LiveVerticalLayoutManager.this);
                }
            });
        }
    }
}
