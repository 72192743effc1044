/*
 * Builds the localised header tabs for match detail from a LocalisationManager held since
 * construction.
 */
package melnotro.matchdetail2;

import fortuna.core.localisation.domain.StringKey;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.live2.HeaderState;
import melnotro.localisation.LocalisationManager;

import java.util.List;

public final class MatchDetailTabsBuilder {
    public final LocalisationManager stringProvider;

    public MatchDetailTabsBuilder(LocalisationManager localisationManager) {
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        this.stringProvider = localisationManager;
    }

    public final List buildTabs(String chatValue) {
        // Always returns two headers in fixed order: an overview title, then a chat header
        // carrying chatValue, with null replaced by an empty string.
        return CollectionsKt.listOf(new HeaderState[]{new HeaderState.TitleHeaderState(this.stringProvider.get(StringKey.MATCH_DETAIL_OVERVIEW)), new HeaderState.EventHeaderState(chatValue == null ? "" : chatValue, this.stringProvider.get(StringKey.MATCH_DETAIL_CHAT))});
    }
}
