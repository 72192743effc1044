/*
 * Immutable timeout select clause. The caller supplies value, onSelect and onAlternative, while
 * onDefault is always taken from SelectKt.c() at construction. A second constructor accepts a bit
 * mask so callers can leave onAlternative unset.
 */
package melnotro.select;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.selects.SelectKt;

public final class TimeoutSelectClauseImpl implements TimeoutSelectClause {
    public final Object value;
    public final Function3 onSelect;
    public final Function3 onAlternative;
    public final Function3 onDefault;

    public TimeoutSelectClauseImpl(
            Object value, Function3 onSelect,
            Function3 onAlternative) {

        this.value = value;
        this.onSelect = onSelect;
        this.onAlternative = onAlternative;
        this.onDefault = SelectKt.c();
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

    // Constructor with Default Parameters (provides onAlternative = null if not supplied)
    public TimeoutSelectClauseImpl(
            Object value,
            Function3 onSelect,
            Function3 onAlternative,
            int mask,
            DefaultConstructorMarker markerType) {

        // Bit value 4 marks onAlternative as omitted. Mask 4 passes null, mask 0 passes the given
        // function, and markerType is ignored.
        this(value, onSelect, (mask & 4) == 0 ? onAlternative : null);
    }
}
