package melnotro.select;

import melnotro.functions.ClauseBlock;

import kotlinx.coroutines.selects.OnTimeout;

public abstract class SelectTimeouts {
    /**
     * Wraps timeMillis in an OnTimeout and registers its clause with clauseBlock as the handler.
     */
    public static final void registerTimeout(
            SelectBuilder selectBuilder, long timeMillis, ClauseBlock clauseBlock) {
        selectBuilder.registerTimeoutClause(new OnTimeout(timeMillis).b(), clauseBlock);
    }
}
