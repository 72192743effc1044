package melnotro.jalvedor.favorites;

import melnotro.contentstate.ContentState;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;


public final class ToggleFavoriteUseCase {
    public final ContentState persistentData;

    public ToggleFavoriteUseCase(ContentState persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    // Removes the id when it is stored, otherwise adds it; returns whether it was added
    public final boolean toggleFavorite(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        List entries = this.persistentData.getEntries();
        boolean added = false;
        // Working on a set collapses duplicate ids before writing back.
        Set set = entries != null ? CollectionsKt.toMutableSet(entries) : new LinkedHashSet();
        // When getEntries returns null, the toggle starts from an empty set, so the id is
        // added and true is returned.
        boolean removed = set != null ? set.remove(id) : false;
        // Adding only after a failed remove makes each call flip the id's membership.
        if (!removed && set != null) {
            added = set.add(id);
        }
        List favorites = set != null ? CollectionsKt.toList(set) : null;
        this.persistentData.setEntries(favorites == null ? CollectionsKt.emptyList() : favorites);
        return added;
    }
}
