/*
 * Answers whether an id is among the stored favourite entries by reading the whole list from
 * ContentState on every call; a null list counts as no favourites, so the answer is then false.
 */
package melnotro.jalvedor.favorites;

import melnotro.contentstate.ContentState;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IsFavoriteUseCase {
    public final ContentState persistentData;

    public IsFavoriteUseCase(ContentState persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    public final boolean isFavorite(String id) {
        List entries = this.persistentData.getEntries();
        if (entries != null) {
            return CollectionsKt.contains(entries, id);
        }
        return false;
    }
}
