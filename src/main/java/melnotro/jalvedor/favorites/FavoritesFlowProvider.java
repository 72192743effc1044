package melnotro.jalvedor.favorites;

import org.koin.core.component.KoinComponent;
import melnotro.contentstate.ContentState;
import org.koin.core.Koin;
import kotlin.jvm.internal.Intrinsics;

public final class FavoritesFlowProvider implements KoinComponent {
    public final ContentState persistentData;

    public FavoritesFlowProvider(ContentState persistentData) {
        Intrinsics.checkNotNullParameter(persistentData, "persistentData");
        this.persistentData = persistentData;
    }

    /**
     * Comes from the persistent data's favourite live match ids as they change, not from getEntries, which the other
     * favorites use cases read.
     */
    public final kotlinx.coroutines.flow.Flow getFavoritesFlow() {
        return this.persistentData.observeFavoriteLiveMatchIds();
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
