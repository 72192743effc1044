/*
 * Registers on a SelectBuilder the timeout clause obtained from an OnTimeout built with
 * timeMillis, passing clauseBlock through unchanged.
 */
package melnotro.select;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.selects.OnTimeout;

public abstract class SelectTimeouts {
    public static final void registerTimeout(
            SelectBuilder selectBuilder, long timeMillis, Function1 clauseBlock) {
        selectBuilder.registerTimeoutClause(new OnTimeout(timeMillis).b(), clauseBlock);
    }
}
