/*
 * Receives the adapter position of a clicked EsportsBaseViewHolder row.
 */
package esports.expandable;

public interface GroupClickListener {
    boolean onGroupToggle(int i);
}
