/*
 * Remote task sending a map of packs, converted by a_2.o, to the AssetPackRemoteService for
 * syncing, with a SyncPacksCallback holding the completion.
 */
package melnotro.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import melnotro.core.AssetPackRemoteService;
import melnotro.tasks.TaskCompletion;

import java.util.Map;

public final class SyncPacksTask extends melnotro.core.RemoteTask {

    public final TaskCompletion completion;
    public final Map packMap;
    public final a_2 service;

    public SyncPacksTask(a_2 service, TaskCompletion task, Map map, TaskCompletion completion) {
        super(task);
        this.service = service;
        this.packMap = map;
        this.completion = completion;
    }

    @Override
    public final void execute() {
        // Unlike the other remote calls, this one passes no a_2.n() argument.
        try {
            ((AssetPackRemoteService) a_2.r(this.service).e()).syncPacks(a_2.t(this.service), a_2.o(this.packMap), new SyncPacksCallback(this.service, this.completion));
        } catch (RemoteException e) {
            // The failure is both logged and passed to the completion as a RuntimeException
            // wrapping the RemoteException.
            a_2.q().c(e, "syncPacks");
            this.completion.setException(new RuntimeException(e));
        }
    }
}
