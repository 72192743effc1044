/*
 * Contract for a group presenter: clearing the selection, collapsing and expanding, setting the
 * scroll position and exposing the AppState.
 */
package app.group;

import melnotro.state.AppState;

public interface GroupPresenter {
    void clearSelection();

    void collapse();

    AppState getState();

    void expand();

    void setScrollPosition(int position);
}
