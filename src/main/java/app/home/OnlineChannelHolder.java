/*
 * Holds one EarlyCashOutRepository in a public final field and rejects null when it is
 * constructed.
 */
package app.home;

import app.jalvedor.filters.EarlyCashOutRepository;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineChannelHolder {
    public final EarlyCashOutRepository onlineChannel;

    public OnlineChannelHolder(EarlyCashOutRepository earlyCashOutRepository) {
        Intrinsics.checkNotNullParameter(earlyCashOutRepository, "onlineChannel");
        this.onlineChannel = earlyCashOutRepository;
    }
}
