/*
 * Remote task sending keepAlive to the AssetPackRemoteService, with a KeepAliveCallback holding
 * the completion; a RemoteException is only logged.
 */
package melnotro.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import melnotro.core.AssetPackRemoteService;
import melnotro.tasks.TaskCompletion;

public final class KeepAliveTask extends melnotro.core.RemoteTask {
    public final TaskCompletion completion;
    public final a_2 service;

    public KeepAliveTask(a_2 service, TaskCompletion task, TaskCompletion completion) {
        super(task);
        this.service = service;
        this.completion = completion;
    }

    @Override
    public final void execute() {
        // The service is reached through a_2.s here, whereas the other remote tasks go through
        // a_2.r.
        try {
            ((AssetPackRemoteService) a_2.s(this.service).e()).keepAlive(a_2.t(this.service), a_2.n(), new KeepAliveCallback(this.service, this.completion));
        } catch (RemoteException e) {
            a_2.q().c(e, "keepAlive");
        }
    }
}
