/*
 * Lock-guarded map from a string key to the fraction of chunks done, updated from chunk progress
 * events; an unknown key reads as 0.0.
 */
package melnotro.assetpacks;

import java.util.HashMap;
import java.util.Map;

public final class TransferRateTracker {

    public final Map values = new HashMap<>();

    public final synchronized double getRate(String str) {
        Double d = (Double) this.values.get(str);
        if (d == null) {
            return 0.0d;
        }
        return d.doubleValue();
    }

    public final synchronized double updateRate(String str, PackSessionEvent event) {
        // Chunk index 2 of 8 gives (2 + 1) / 8 = 0.375. The event must be a ChunkProgressEvent,
        // and a zero count yields infinity or NaN rather than an exception.
        double rate = (((ChunkProgressEvent) event).chunkIndex + 1.0d) / ((ChunkProgressEvent) event).chunkCount;
        this.values.put(str, Double.valueOf(rate));
        return rate;
    }

    public final synchronized void resetRate(String str) {
        this.values.put(str, Double.valueOf(0.0d));
    }
}
