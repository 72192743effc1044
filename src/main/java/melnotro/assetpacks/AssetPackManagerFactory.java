/*
 * Provider that builds a new b_2 on each get from the context held by contextSupplier and the
 * PackStorage returned by serviceSupplier.
 */
package melnotro.assetpacks;

import com.google.android.play.core.assetpacks.b_2;

public final class AssetPackManagerFactory implements melnotro.core.InstanceProvider {
    public final melnotro.core.InstanceProvider contextSupplier;
    public final melnotro.core.InstanceProvider serviceSupplier;

    public AssetPackManagerFactory(melnotro.core.InstanceProvider contextSupplier, melnotro.core.InstanceProvider serviceSupplier) {
        this.contextSupplier = contextSupplier;
        this.serviceSupplier = serviceSupplier;
    }

    @Override // melnotro.core.InstanceProvider
    public final Object get() {
        // contextSupplier is cast to ContextProvider and read directly rather than through get, so
        // any other provider type fails with ClassCastException.
        return new b_2(((ContextProvider) this.contextSupplier).getContext(), (PackStorage) this.serviceSupplier.get());
    }
}
