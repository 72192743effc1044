/*
 * Marker for regular select clauses; it adds nothing to SelectClauseBase.
 */
package melnotro.select;

public interface RegularSelectClause extends SelectClauseBase {}
