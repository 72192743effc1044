/*
 * Provider for team icons whose enabled flag comes from an EnabledCheck. The check is queried on
 * every createTeamImageSource call, so turning it on or off affects later images without
 * rebuilding the provider.
 */
package app.icon;

import fortuna.core.config.data.Configuration;

import melnotro.jalvedor.resources.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class TeamIconImageSourceProvider extends ImageSourceProvider {
    /**
     * The same Configuration instance that the base class holds.
     */
    public final Configuration teamConfig;
    public final EnabledCheck teamIconsEnabled;

    public TeamIconImageSourceProvider(Configuration configuration, EnabledCheck enabledCheck) {
        super(configuration);
        Intrinsics.checkNotNullParameter(enabledCheck, "isTeamIconsEnabled");
        this.teamConfig = configuration;
        this.teamIconsEnabled = enabledCheck;
    }

    /**
     * Bridge for Kotlin default arguments. Bit 2 of mask means the caller left out the
     * placeholder, which then becomes ResourceIds.RES_ID; marker is ignored.
     */
    public static /* synthetic */ ImageSource createTeamImageSource$default(TeamIconImageSourceProvider teamIconImageSourceProvider, String iconPath, Integer placeholder, int mask, Object marker) {
        if ((mask & 2) != 0) {
            placeholder = Integer.valueOf(ResourceIds.RES_ID);
        }
        return teamIconImageSourceProvider.createTeamImageSource(iconPath, placeholder);
    }

    public final ImageSource createTeamImageSource(String iconPath, Integer placeholder) {
        return super.createImageSource(iconPath, placeholder, this.teamIconsEnabled.invoke());
    }
}
