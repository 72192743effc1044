/*
 * Returns the stored favourite entries straight from the wrapped ContentState, with no filtering,
 * copying or null handling of its own.
 */
package melnotro.jalvedor.favorites;

import melnotro.contentstate.ContentState;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetFavoritesUseCase {
    public final ContentState persistentData;

    public GetFavoritesUseCase(ContentState persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    public final List getFavorites() {
        return this.persistentData.getEntries();
    }
}
