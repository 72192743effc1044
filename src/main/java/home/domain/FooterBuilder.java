/*
 * Builds the footer state for a brand in two steps. It fetches the brand's links and text keys
 * from the repository, then resolves each text key through the localisation manager. Links pass
 * through untouched, and the strings keep the order of their keys.
 */
package home.domain;

import fortuna.core.brand.model.Brand;
import fortuna.core.localisation.domain.StringKey;
import fortuna.feature.home.model.FooterItems;
import fortuna.feature.home.model.FooterUrl;
import melnotro.localisation.LocalisationManager;
import melnotro.state.FooterState;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FooterBuilder {
    public final FooterRepository repository;
    public final LocalisationManager strings;

    public FooterBuilder(FooterRepository repository, LocalisationManager localisationManager) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        this.repository = repository;
        this.strings = localisationManager;
    }

    public final FooterState build(Brand brand) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        FooterItems fetchFooterItems = this.repository.fetchFooterItems(brand);
        List<FooterUrl> urls = fetchFooterItems.getUrls();
        Iterable<StringKey> textKeys = (Iterable) fetchFooterItems.getTextKeys();
        LocalisationManager localisationManager = this.strings;
        // The capacity is the key count when the keys form a collection, and 10 otherwise. It only
        // presizes the list and does not limit it.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(textKeys, 10));
        for (StringKey key : textKeys) {
            // Adds one string per key, in key order. An empty key list, as in
            // BrandFooterRepository's CZ case, gives an empty text list.
            arrayList.add(localisationManager.get(key));
        }
        return new FooterState(urls, arrayList);
    }
}
