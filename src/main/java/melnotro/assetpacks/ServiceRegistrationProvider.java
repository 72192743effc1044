/*
 * Provider that fetches an ExtractionHandler, applies enabled setting 4 to two service components
 * in the app's own package, then returns the handler.
 */
package melnotro.assetpacks;

import android.content.ComponentName;
import android.content.Context;

import melnotro.core.Checks;
import melnotro.core.ComponentSettings;

public final class ServiceRegistrationProvider implements melnotro.core.InstanceProvider {
    public final melnotro.core.InstanceProvider contextSupplier;
    public final melnotro.core.InstanceProvider serviceSupplier;

    /**
     * The argument order is service then context, the reverse of AssetPackManagerFactory.
     */
    public ServiceRegistrationProvider(melnotro.core.InstanceProvider serviceSupplier, melnotro.core.InstanceProvider contextSupplier) {
        this.serviceSupplier = serviceSupplier;
        this.contextSupplier = contextSupplier;
    }

    @Override // melnotro.core.InstanceProvider
    public final Object get() {
        ExtractionHandler handler = (ExtractionHandler) this.serviceSupplier.get();
        Context context = ((ContextProvider) this.contextSupplier).getContext();
        // The settings are applied on every get, before the null check on the handler;
        // contextSupplier must be a ContextProvider.
        ComponentSettings.setEnabledSetting(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"), 4);
        ComponentSettings.setEnabledSetting(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"), 4);
        Checks.notNull(handler);
        return handler;
    }
}
