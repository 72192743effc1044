package app.viewmodel;

import fortuna.core.brand.model.Brand;
import fortuna.core.localisation.domain.StringKey;

import app.brand.BrandProvider;
import melnotro.localisation.LocalisationManager;
import melnotro.viewmodel.z;

public final class PrematchTitleState extends z {
    public final Brand brand;
    public final String title;

    /**
     * Title and brand are resolved once here and kept in final fields. Neither getter queries the
     * localisation manager or the provider again.
     */
    public PrematchTitleState(BrandProvider brandProvider, LocalisationManager string) {
        melnotro.uw.m.l(brandProvider, "loadBrand");
        melnotro.uw.m.l(string, "string");
        this.title = string.get(StringKey.PREMATCH_TITLE);
        this.brand = brandProvider.getBrand();
    }

    public final Brand getBrand() {
        return this.brand;
    }

    public final String getTitle() {
        return this.title;
    }
}
