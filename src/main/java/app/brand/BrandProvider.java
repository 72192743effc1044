/*
 * Returns a Brand by handing each getBrand call to the BrandRepository given at construction,
 * which must not be null.
 */
package app.brand;

import fortuna.core.brand.model.Brand;

import kotlin.jvm.internal.Intrinsics;

public final class BrandProvider {
    public final BrandRepository repository;

    public BrandProvider(BrandRepository brandRepository) {
        Intrinsics.checkNotNullParameter(brandRepository, "repository");
        this.repository = brandRepository;
    }

    public final Brand getBrand() {
        return this.repository.load();
    }
}
