/*
 * Data source with a suspending request call and a flow of Vegas cross-sell item lists.
 */
package app.vegas;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface VegasDataSource {

    Object request(Continuation<? super Unit> continuation);

    Flow<java.util.List<melnotro.vegascrosssell.VegasCrossSellItem>> observe();
}
