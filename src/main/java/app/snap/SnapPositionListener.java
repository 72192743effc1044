/*
 * Listener that is told the adapter position a snap scroll settled on.
 */
package app.snap;

public interface SnapPositionListener {

    void onPositionSelected(final int position);

}
