package home.domain;

import fortuna.core.brand.model.Brand;
import fortuna.feature.home.model.FooterItems;

public interface FooterRepository {
    /**
     * Footer urls and text keys per brand; BrandFooterRepository throws for unlisted brands.
     */
    public FooterItems fetchFooterItems(Brand brand);
}
