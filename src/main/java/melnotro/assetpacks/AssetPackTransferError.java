/*
 * Immutable event with the same shape as the download error: an error code, a byte count and
 * detail text for one session and pack.
 */
package melnotro.assetpacks;

public final class AssetPackTransferError extends PackSessionEvent {
    public final long bytes;
    public final String detail;
    public final int errorCode;

    public AssetPackTransferError(int sessionId, String packName, int errorCode, long bytes, String detail) {
        super(sessionId, packName);
        this.errorCode = errorCode;
        this.bytes = bytes;
        this.detail = detail;
    }
}
