package esports.expandable;

/**
 * Receives a flat start position and the number of rows added or removed.
 */
public interface GroupChangeListener {
    void onItemRangeInserted(int i, int i2);

    void onItemRangeRemoved(int i, int i2);
}
