/*
 * Keeps one TimeAdjuster per int id in a SparseArray, built lazily by getOrCreate and all dropped
 * at once by clear.
 */
package melnotro.cache;

import android.util.SparseArray;

import melnotro.media.TimeAdjuster;

public final class SparseCache {
    public final SparseArray<TimeAdjuster> entries = new SparseArray<>();

    /**
     * On a miss, builds an adjuster with the fixed argument Long.MAX_VALUE - 1 and stores it.
     * Later calls with the same id get that same instance until clear.
     */
    public TimeAdjuster getOrCreate(int id) {
        TimeAdjuster entry = entries.get(id);
        if (entry == null) {
            entry = new TimeAdjuster(Long.MAX_VALUE - 1);
            entries.put(id, entry);
        }
        return entry;
    }

    public void clear() {
        entries.clear();
    }
}
