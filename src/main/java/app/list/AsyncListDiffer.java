/*
 * Computes list diffs off the calling thread and delivers them to a listener on the main looper,
 * dropping results from superseded submissions. submitList raises a generation counter, captures
 * the list last dispatched and starts a thread that either runs DiffUtil or skips it. The posted
 * main-thread callback checks the generation before it updates dispatchedList and calls the
 * listener.
 */
package app.list;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class AsyncListDiffer {
    public final Callback2 listener;
    public final Handler mainThreadHandler;
    public List currentList;
    /**
     * Written only in callbacks posted to the main thread. It is null at first, so the first diff
     * runs from an empty list.
     */
    private volatile List dispatchedList;
    /**
     * Results are delivered only while their generation equals this value. After submissions 1 and
     * 2, a result from run 1 that arrives after submission 2 is ignored.
     */
    private volatile int maxScheduledGeneration;

    public AsyncListDiffer(Callback2 listener) {
        this.listener = listener;
        // The main looper makes listener callbacks and dispatchedList writes happen on the main
        // thread, whichever thread submits.
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static final List readCurrentList(AsyncListDiffer asyncListDiffer) {
        return asyncListDiffer.currentList;
    }

    public static final Handler readMainThreadHandler(AsyncListDiffer asyncListDiffer) {
        return asyncListDiffer.mainThreadHandler;
    }

    public final Callback2 getListener() {
        return this.listener;
    }

    public final synchronized void submitList(List list, boolean computeDiff) {
        // The method lock stops two concurrent submits from getting the same generation.
        final int runGeneration = ++maxScheduledGeneration;
        new Thread(new Runnable() {
            // The list last handed to the listener before this submission
            public final List oldList = dispatchedList;

            @Override
            public void run() {
                ItemDiffCallback diffCallback = new ItemDiffCallback(oldList, list);
                if (computeDiff) {
                    // Passing true asks DiffUtil to detect moved items.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, true);
                    Handler handler = readMainThreadHandler(AsyncListDiffer.this);
                    handler.post(() -> {
                        if (runGeneration == maxScheduledGeneration) {
                            dispatchedList = list;
                            getListener().onDiffComputed(list, diffResult);
                        }
                    });
                } else {
                    Handler handler = readMainThreadHandler(AsyncListDiffer.this);
                    handler.post(() -> {
                        if (runGeneration == maxScheduledGeneration) {
                            dispatchedList = list;
                            getListener().onListUpdated(list);
                        }
                    });
                }
            }
        }).start();
        // currentList holds the newest submitted list; diffs run against the list last handed to
        // the listener.
        this.currentList = list;
    }

    public interface Callback2 {
        void onDiffComputed(List list, DiffUtil.DiffResult diffResult);

        void onListUpdated(List list);
    }

    public interface DiffItem {
        boolean hasSameContent(DiffItem diffItem);

        boolean isSameItem(DiffItem diffItem);
    }
}
