package home.domain;

import fortuna.feature.home.model.FooterUrl;

public interface FooterUrlResolver {
    public String resolve(FooterUrl footerUrl);
}
