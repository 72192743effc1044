/*
 * Remote task that asks the AssetPackRemoteService reached via a_2 to cancel downloads for a list
 * of pack names, with a CancelDownloadsCallback bound to the same completion receiving the
 * outcome.
 */
package melnotro.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import melnotro.core.AssetPackRemoteService;
import melnotro.tasks.TaskCompletion;

import java.util.ArrayList;
import java.util.List;

public final class CancelDownloadsTask extends melnotro.core.RemoteTask {

    public final List packNames;
    public final TaskCompletion completion;
    public final a_2 service;

    public CancelDownloadsTask(a_2 service, TaskCompletion task, List list, TaskCompletion completion) {
        super(task);
        this.service = service;
        this.packNames = list;
        this.completion = completion;
    }

    @Override
    public final void execute() {
        // a_2.u converts the names for the call, while the original list is kept for the log
        // message.
        ArrayList packNameList = a_2.u(this.packNames);
        try {
            ((AssetPackRemoteService) a_2.r(this.service).e()).cancelDownloads(a_2.t(this.service), packNameList, a_2.n(), new CancelDownloadsCallback(this.service, this.completion));
        } catch (RemoteException e) {
            // A RemoteException is only logged; this method does not set the completion.
            a_2.q().c(e, "cancelDownloads(%s)", this.packNames);
        }
    }
}
