/*
 * Resolves a footer link identifier to a string by passing it to the injected resolver, after
 * rejecting a null identifier.
 */
package home.domain;

import fortuna.feature.home.model.FooterUrl;
import kotlin.jvm.internal.Intrinsics;

public final class FooterUrlUseCase {
    public final FooterUrlResolver resolver;

    public FooterUrlUseCase(FooterUrlResolver repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.resolver = repository;
    }

    public final String resolveUrl(FooterUrl footerUrl) {
        Intrinsics.checkNotNullParameter(footerUrl, "url");
        return this.resolver.resolve(footerUrl);
    }
}
