/*
 * Remote task telling the AssetPackRemoteService that one chunk, given by session, pack, module
 * and chunk number, has been transferred, with a ChunkTransferredCallback receiving the
 * completion.
 */
package melnotro.assetpacks;

import android.os.RemoteException;

import com.google.android.play.core.assetpacks.a_2;

import melnotro.core.AssetPackRemoteService;
import melnotro.tasks.TaskCompletion;

public final class ChunkTransferredTask extends melnotro.core.RemoteTask {

    public final int chunkNumber;
    public final TaskCompletion completion;
    public final String moduleName;
    public final String packName;
    public final int sessionId;
    public final a_2 service;

    public ChunkTransferredTask(a_2 service, TaskCompletion task, int sessionId, String packName, String moduleName, int chunkNumber, TaskCompletion completion) {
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
        // Uses the same a_2.l packing of the four chunk identifiers as the file descriptor
        // request.
        try {
            ((AssetPackRemoteService) a_2.r(this.service).e()).notifyChunkTransferred(a_2.t(this.service), a_2.l(this.sessionId, this.packName, this.moduleName, this.chunkNumber), a_2.n(), new ChunkTransferredCallback(this.service, this.completion));
        } catch (RemoteException e) {
            // Unlike the descriptor request, a RemoteException here is only logged, and this
            // method does not set the completion.
            a_2.q().c(e, "notifyChunkTransferred");
        }
    }
}
