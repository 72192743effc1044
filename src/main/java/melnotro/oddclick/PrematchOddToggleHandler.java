package melnotro.oddclick;

import fortuna.core.odds.data.OddAnalytics;
import fortuna.core.odds.data.SupportableMarket;

import melnotro.odds2.OddBetParams;

import kotlin.coroutines.Continuation;

/**
 * Toggles a prematch odd on the MAIN bet slip: a tap adds the selection, a second tap removes it.
 * {@link app.home.PrematchOddClickHandler2} does the work; the odd handlers of the lists and the
 * home widgets call it through this type.
 */
public interface PrematchOddToggleHandler {
    /** Returns COROUTINE_SUSPENDED while the slip call suspends, else Unit. */
    Object handleOddClick(OddBetParams event, SupportableMarket market, OddAnalytics analytics, Continuation continuation);
}
