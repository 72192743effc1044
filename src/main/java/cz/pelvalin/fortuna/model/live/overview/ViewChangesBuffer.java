/*
 * Connects an overview page to a list adapter by buffering the page's change notifications and
 * turning them into snapshot submissions. onChange debounces calls through an Android Handler.
 * Each update starts a background thread that builds the page snapshot and submits it only if no
 * newer task has replaced it. register and unregister attach this buffer to the page as its
 * listener and detach it, and stopNow cancels both the pending delay and any running task.
 */
package cz.pelvalin.fortuna.model.live.overview;

import android.os.Handler;

import kotlin.Unit;
import app.list.AsyncListDiffer;
import app.list.BaseListAdapter;

import java.util.List;

public final class ViewChangesBuffer implements ViewChangeListener {

   private static final int MAX_DELAY = 250;
   private static final int MAX_CHANGES = 15;
   final OverviewPage model;
   final String locale;
   private final Handler handler;
   BaseListAdapter targetAdapter;
   /**
    * Changes since the last update task started; startUpdateTask resets it to zero.
    */
   private int counter;
   private final Runnable runnable;
   private Thread currentUpdateTask;
   public static final Companion Companion = new Companion();
   public static final int $stable = 8;

   public ViewChangesBuffer(OverviewPage model, BaseListAdapter target, String locale) {
      this.model = model;
      this.locale = locale;
      // A Handler built without a Looper argument binds to the constructing thread's Looper, so
      // the buffer must be created on a thread that has one, and delayed runs happen on that
      // thread.
      this.handler = new Handler();
      this.targetAdapter = target;
      this.runnable = () -> {
         startUpdateTask(this);
      };
   }

   public final boolean isRegistered() {
      OverviewPage model = this.model;
      return model != null ? model.hasListener() : false;
   }

   // Batches changes: the update runs after 250 ms without changes, or at once when immediate or after 15 buffered changes.
   public void onChange(boolean immediate) {
      this.handler.removeCallbacks(this.runnable);
      ++this.counter;
      // For example, 14 quick non-immediate changes keep pushing the delay back, and the 15th
      // starts the update at once.
      if (!immediate && this.counter < 15) {
         this.handler.postDelayed(this.runnable, 250L);
      } else {
         this.runnable.run();
      }

   }

   public final Unit register() {
      Unit result = null;
      OverviewPage model = this.model;
      if (model != null) {
         model.setListener((ViewChangeListener)this);
         result = Unit.INSTANCE;
      }

      return result;
   }

   public final void runNow() {
      this.runnable.run();
   }

   public final void stopNow() {
      this.handler.removeCallbacks(this.runnable);
      if (this.currentUpdateTask != null && this.currentUpdateTask.isAlive()) {
         this.currentUpdateTask.interrupt();
      }

   }

   // Replaces a running snapshot task with a new one that hands the snapshot to the adapter unless interrupted.
   private static final void startUpdateTask(ViewChangesBuffer buffer) {
      if (buffer.currentUpdateTask != null && buffer.currentUpdateTask.isAlive()) {
         buffer.currentUpdateTask.interrupt();
      }
      synchronized (buffer) {
      buffer.currentUpdateTask = new Thread() {
         public void run() {
            OverviewPage page = buffer.model;
            if (page != null) {
               List<AsyncListDiffer.DiffItem> list = page.createSnapshot(buffer.locale);
               synchronized (buffer) {
                  // Thread.interrupted also clears the flag; a task that was interrupted or
                  // replaced drops its snapshot instead of submitting it.
                  if (!Thread.interrupted() && buffer.currentUpdateTask == this) {
                     buffer.targetAdapter.submitList(list);
                  }
               }

            }
         }
      };
      }
      buffer.currentUpdateTask.start();
      buffer.counter = 0;
   }

   public final Unit unregister() {
      Unit result = null;
      OverviewPage model = this.model;
      if (model != null) {
         model.setListener((ViewChangeListener)null);
         result = Unit.INSTANCE;
      }

      return result;
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
