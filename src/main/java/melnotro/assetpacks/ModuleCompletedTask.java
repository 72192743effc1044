/*
 * Remote task reporting to the AssetPackRemoteService that a session's module has completed; the
 * ModuleCompletedCallback receives the session id, module name and module version along with the
 * completion.
 */
package melnotro.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import melnotro.core.AssetPackRemoteService;
import melnotro.tasks.TaskCompletion;

public final class ModuleCompletedTask extends melnotro.core.RemoteTask {
    public final TaskCompletion completion;
    public final String moduleName;
    public final int moduleVersion;
    public final a_2 service;
    public final int sessionId;

    public ModuleCompletedTask(a_2 service, TaskCompletion task, int sessionId, String moduleName, TaskCompletion completion, int moduleVersion) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.completion = completion;
        this.moduleVersion = moduleVersion;
    }

    @Override
    public final void execute() {
        // a_2.m combines the session id and module name for the call, and the version goes only to
        // the callback.
        try {
            ((AssetPackRemoteService) a_2.r(this.service).e()).notifyModuleCompleted(a_2.t(this.service), a_2.m(this.sessionId, this.moduleName), a_2.n(), new ModuleCompletedCallback(this.service, this.completion, this.sessionId, this.moduleName, this.moduleVersion));
        } catch (RemoteException e) {
            // A RemoteException is only logged; this method does not set the completion.
            a_2.q().c(e, "notifyModuleCompleted");
        }
    }
}
