package app.viewmodel;

import fortuna.core.brand.model.Brand;

import app.brand.BrandProvider;
import melnotro.viewmodel.z;

public final class BrandState extends z {
    public final Brand brand;

    /**
     * The brand is fetched once here and kept in a final field. getBrand never asks the provider
     * again.
     */
    public BrandState(BrandProvider brandProvider) {
        melnotro.uw.m.l(brandProvider, "loadBrand");
        this.brand = brandProvider.getBrand();
    }

    public final Brand getBrand() {
        return this.brand;
    }
}
