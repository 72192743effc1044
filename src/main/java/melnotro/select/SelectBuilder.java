package melnotro.select;

import melnotro.functions.ClauseBlock;
import melnotro.functions.Function2;

/**
 * Accepts regular and timeout clauses, each with its own handler type.
 */
public interface SelectBuilder {
    void registerRegularClause(RegularSelectClause regularSelectClause, Function2 function2);

    void registerTimeoutClause(TimeoutSelectClause timeoutSelectClause, ClauseBlock clauseBlock);
}
