/*
 * Common shape of a select clause: a value object plus the callbacks onSelect, onAlternative and
 * onDefault.
 */
package melnotro.select;

import kotlin.jvm.functions.Function3;

public interface SelectClauseBase {
    Function3 getOnSelect();

    Object getValue();

    Function3 getOnAlternative();

    Function3 getOnDefault();
}
