package melnotro.oddclick;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import melnotro.odds2.OddBetParams;

import kotlin.coroutines.Continuation;

/**
 * Toggles a live odd on the LIVE bet slip: a tap adds the selection, a second tap removes it.
 * {@link app.home.LiveOddClickHandler2} does the work; the live odd handlers call it through this type.
 */
public interface LiveOddToggleHandler {
    /** Returns COROUTINE_SUSPENDED while the slip call suspends, else Unit; from fills "added_from". */
    Object handleOddClick(OddBetParams event, LiveEventTreeItem item, String from, Continuation continuation);
}
