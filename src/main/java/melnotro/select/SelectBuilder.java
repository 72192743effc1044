/*
 * Accepts clause registrations, with one method for regular clauses and one for timeout clauses,
 * each paired with a function.
 */
package melnotro.select;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface SelectBuilder {
    void registerRegularClause(RegularSelectClause regularSelectClause, Function2 function2);

    void registerTimeoutClause(TimeoutSelectClause timeoutSelectClause, Function1 clauseBlock);
}
