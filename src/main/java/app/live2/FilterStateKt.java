package app.live2;

import melnotro.uw.Intrinsics;

public abstract class FilterStateKt {
    /**
     * Empty sportId and leagues, showLeagues false, count 0, and melnotro.fx.a_2.a() for both
     * collection fields.
     */
    public static final FilterState defaultFilterState(FilterState.Defaults defaults) {
        Intrinsics.checkNotNullParameter(defaults, "<this>");
        String empty = "";
        return new FilterState(empty, false, empty, 0, melnotro.fx.a_2.a(), melnotro.fx.a_2.a());
    }
}
