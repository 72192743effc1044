/*
 * Shows queued in-app messages one at a time. enqueue wraps a message in a task and calls
 * showNext, which polls and runs the head task only while no message is on screen. The task draws
 * the message on the activity held by activityRef and sets showing. A CloseInAppEvent, delivered
 * through an Otto subscription, clears that flag and pulls the next task, so messages appear in
 * arrival order. activityRef must be assigned before any task runs.
 */
package app.pririza;

import android.app.Activity;
import android.util.Pair;

import melnotro.inapp.InAppMessageView;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.events.CloseInAppEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public class InAppMessageQueue {

    public abstract class PendingTask {
        public abstract void execute();
    }
    public class ShowMessageTask extends PendingTask {
        public Message message;

        public ShowMessageTask(Message message) {
            this.message = message;
        }

        @Override
        public void execute() {
            Activity activity = (Activity) activityRef.get();
            // If the activity has been collected, the task is dropped without setting showing, so
            // the next enqueue or close event moves on to the following message.
            if (null == activity) {
                return;
            }

            presentDefault(activity, message);
            showing = true;
        }
    }

    public boolean showing;
    public WeakReference activityRef;
    public ArrayList<Pair<WeakReference<Activity>, InAppMessageView>> activePairs = new ArrayList<>();

    public LinkedList<PendingTask> messageQueue = new LinkedList<>();

    public final void showNext() {
        if (showing) return;

        PendingTask pendingTask = messageQueue.poll();
        if (null == pendingTask) return;

        pendingTask.execute();
    }

    public void enqueue(Message message) {
        messageQueue.offer(new ShowMessageTask(message));
        showNext();
    }

    public final void presentMessage(final Activity activity, Message message, boolean isViewDeep) {
        WeakReference<Activity> activityRef = new WeakReference(activity);

        // Each call starts a fresh list, so activePairs only ever holds the view created most
        // recently.
        activePairs = new ArrayList<Pair<WeakReference<Activity>, InAppMessageView>>();
        InAppMessageView view = InAppMessageView.create(activityRef.get(), message, isViewDeep);
        activePairs.add(new Pair<WeakReference<Activity>, InAppMessageView>(new WeakReference(activity), view));
    }

    public final void presentDefault(final Activity activity, Message message) {
        presentMessage(activity, message, false);
    }

    @com.squareup.otto.Subscribe
    public void handleCloseInApp(CloseInAppEvent event) {
        showing = false;
        showNext();
    }


}
