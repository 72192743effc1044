package app.live2;

import kotlin.jvm.internal.Intrinsics;

public abstract class FilterStateKt {
    /**
     * Empty sportId and leagues, showLeagues false, count 0, and kotlinx.collections.immutable.ExtensionsKt.persistentListOf() for both
     * collection fields.
     */
    public static final FilterState defaultFilterState(FilterState.Defaults defaults) {
        Intrinsics.checkNotNullParameter(defaults, "<this>");
        String empty = "";
        return new FilterState(empty, false, empty, 0, kotlinx.collections.immutable.ExtensionsKt.persistentListOf(), kotlinx.collections.immutable.ExtensionsKt.persistentListOf());
    }
}
