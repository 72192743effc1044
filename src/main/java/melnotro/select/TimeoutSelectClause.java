/*
 * Marker for timeout select clauses; it adds nothing to SelectClauseBase.
 */
package melnotro.select;

public interface TimeoutSelectClause extends SelectClauseBase {}
