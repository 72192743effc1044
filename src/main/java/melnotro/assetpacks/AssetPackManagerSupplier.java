/*
 * Provider that wraps whatever b_2 its delegate yields in a new j on every get call, so each
 * caller receives its own j instance.
 */
package melnotro.assetpacks;

import com.google.android.play.core.assetpacks.b_2;
import com.google.android.play.core.assetpacks.j;

public final class AssetPackManagerSupplier implements melnotro.core.InstanceProvider {
    public final melnotro.core.InstanceProvider delegate;

    public AssetPackManagerSupplier(melnotro.core.InstanceProvider delegate) {
        this.delegate = delegate;
    }

    @Override // melnotro.core.InstanceProvider
    public final Object get() {
        return new j((b_2) this.delegate.get());
    }
}
