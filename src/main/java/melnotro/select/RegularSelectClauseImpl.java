/*
 * Immutable holder for a regular select clause. The caller supplies the value and all three
 * callbacks, and the getters return them unchanged, with no null checks.
 */
package melnotro.select;

import kotlin.jvm.functions.Function3;

public final class RegularSelectClauseImpl implements RegularSelectClause {
    public final Object value;
    public final Function3 onSelect;
    public final Function3 onDefault;
    public final Function3 onAlternative;

    /**
     * The parameter order here is select, default, alternative. TimeoutSelectClauseImpl takes
     * select and then alternative.
     */
    public RegularSelectClauseImpl(Object value, Function3 onSelect, Function3 onDefault, Function3 onAlternative) {
        this.value = value;
        this.onSelect = onSelect;
        this.onDefault = onDefault;
        this.onAlternative = onAlternative;
    }

    @Override
    public Function3 getOnAlternative() {
        return onAlternative;
    }

    @Override
    public Function3 getOnDefault() {
        return onDefault;
    }

    @Override
    public Function3 getOnSelect() {
        return onSelect;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
