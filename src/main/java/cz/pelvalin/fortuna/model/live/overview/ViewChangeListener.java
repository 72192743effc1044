/*
 * Callback for page changes; the flag marks a change as immediate.
 */
package cz.pelvalin.fortuna.model.live.overview;

public interface ViewChangeListener {
   void onChange(boolean immediate);
}
