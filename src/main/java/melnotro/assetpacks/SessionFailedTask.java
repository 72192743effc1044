/*
 * Remote task telling the AssetPackRemoteService that a session failed, passing the session id
 * through a_2.p and handing the completion to a SessionFailedCallback.
 */
package melnotro.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import melnotro.core.AssetPackRemoteService;
import melnotro.tasks.TaskCompletion;

public final class SessionFailedTask extends melnotro.core.RemoteTask {
    public final TaskCompletion completion;
    public final int sessionId;
    public final a_2 service;

    public SessionFailedTask(a_2 service, TaskCompletion task, int sessionId, TaskCompletion completion) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.completion = completion;
    }

    @Override
    public final void execute() {
        try {
            ((AssetPackRemoteService) a_2.r(this.service).e()).notifySessionFailed(a_2.t(this.service), a_2.p(this.sessionId), a_2.n(), new SessionFailedCallback(this.service, this.completion));
        } catch (RemoteException e) {
            // A RemoteException is only logged; this method leaves the completion untouched.
            a_2.q().c(e, "notifySessionFailed");
        }
    }
}
