/*
 * Remote task requesting a file descriptor for one chunk, identified by session id, pack, module
 * and chunk number, from the AssetPackRemoteService; a ChunkFileDescriptorCallback holding the
 * completion receives the result.
 */
package melnotro.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import melnotro.core.AssetPackRemoteService;
import melnotro.tasks.TaskCompletion;

public final class ChunkFileDescriptorTask extends melnotro.core.RemoteTask {
    public final TaskCompletion completion;
    public final int chunkNumber;
    public final String moduleName;
    public final String packName;
    public final int sessionId;
    public final a_2 service;

    public ChunkFileDescriptorTask(a_2 service, TaskCompletion task, int sessionId, String packName, String moduleName, int chunkNumber, TaskCompletion completion) {
        super(task);
        this.service = service;
        this.sessionId = sessionId;
        this.packName = packName;
        this.moduleName = moduleName;
        this.chunkNumber = chunkNumber;
        this.completion = completion;
    }

    @Override
    public final void execute() {
        // a_2.l packs the four identifiers into one argument for the remote call.
        try {
            ((AssetPackRemoteService) a_2.r(this.service).e()).getChunkFileDescriptor(a_2.t(this.service), a_2.l(this.sessionId, this.packName, this.moduleName, this.chunkNumber), a_2.n(), new ChunkFileDescriptorCallback(this.service, this.completion));
        } catch (RemoteException e) {
            // On RemoteException the request details are logged without the exception, and the
            // completion then fails with the RemoteException wrapped in a RuntimeException, so
            // anything waiting on it is released.
            a_2.q().b("getChunkFileDescriptor(%s, %s, %d, session=%d)", this.packName, this.moduleName, this.chunkNumber, this.sessionId);
            this.completion.setException(new RuntimeException(e));
        }
    }
}
