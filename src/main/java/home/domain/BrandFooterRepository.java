/*
 * Maps each brand to a fixed set of footer links and footer text keys, building a new FooterItems
 * on every call and keeping no state. Callers of FooterRepository, such as FooterBuilder, turn the
 * text keys into localised strings.
 */
package home.domain;

import fortuna.core.brand.model.Brand;
import fortuna.core.localisation.domain.StringKey;
import fortuna.feature.home.model.FooterItems;
import fortuna.feature.home.model.FooterUrl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class BrandFooterRepository implements FooterRepository {
    @Override
    public FooterItems fetchFooterItems(Brand brand) {
        // A null brand fails here, before the switch is reached.
        Intrinsics.checkNotNullParameter(brand, "brand");
        switch (brand) {
            case CP:
            case RO:
                // CP and RO share one result with four links and two text keys. The order of each
                // list is kept as written here.
                return new FooterItems(kotlin.collections.CollectionsKt.listOf(new FooterUrl[]{FooterUrl.ONJN, FooterUrl.JOC, FooterUrl.ANPC, FooterUrl.PLUS18}), kotlin.collections.CollectionsKt.listOf(new StringKey[]{StringKey.HOMEPAGE_COMPLIANCE, StringKey.ABOUT_COPYRIGHT}));
            case CZ:
                // Both lists empty
                return new FooterItems(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
            case HR:
                return new FooterItems(kotlin.collections.CollectionsKt.listOf(FooterUrl.PLUS18), kotlin.collections.CollectionsKt.listOf(StringKey.ABOUT_COPYRIGHT));
            case PL:
                return new FooterItems(kotlin.collections.CollectionsKt.listOf(FooterUrl.PLUS18), kotlin.collections.CollectionsKt.listOf(StringKey.HOMEPAGE_COMPLIANCE));
            case SK:
                // No urls
                return new FooterItems(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.listOf(StringKey.HOMEPAGE_COMPLIANCE));
            // Any brand value without a case above throws NoWhenBranchMatchedException instead of
            // yielding an empty footer, so a new brand needs its own case.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
