package melnotro.tabs;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListScope$_CC;

import fortuna.core.compose.ui.ComposableSingletons$ScrollBlockingInitialItemKt;

public abstract class ScrollBlockingKt {
    /**
     * Each call adds another item to the receiving list scope. That item is always the same shared
     * content instance.
     */
    public static final void addScrollBlockingItem(LazyListScope scope) {
        melnotro.uw.m.l(scope, "<this>");
        // Adds a single item with default key and content type (mask 3)
        LazyListScope$_CC.a(scope, null, null, ComposableSingletons$ScrollBlockingInitialItemKt.INSTANCE.getInitialItemContent(), 3, null);
    }
}
