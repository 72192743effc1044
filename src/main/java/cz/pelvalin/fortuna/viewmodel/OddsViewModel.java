/*
 * Defines the contract for managing odds selections. Subclasses add and remove odds through
 * OddsCommand objects, report whether a selection exists, and expose the current state as an
 * OddsStateFlow.
 */
package cz.pelvalin.fortuna.viewmodel;

import fortuna.core.odds.data.OddsCommand;

import app.dispatch.DispatcherProvider;
import melnotro.odds.OddsStateFlow;

import kotlinx.coroutines.m;

public abstract class OddsViewModel extends ScopedViewModel {
    public OddsViewModel(DispatcherProvider appDispatchers) {
        super(appDispatchers);
    }

    public abstract m addOdds(OddsCommand.Add command);

    public abstract OddsStateFlow getOddsState();

    public abstract boolean isSelected(OddsCommand.IsSelected command);

    public abstract m removeOdds(OddsCommand.Remove command);
}
