/*
 * Receives the flat row range that a group's expansion adds or its collapse removes.
 */
package esports.expandable;

public interface GroupChangeListener {
    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);
}
