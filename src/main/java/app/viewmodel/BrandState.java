/*
 * Holds the Brand taken from a BrandProvider once, when the view model is built; getBrand and the
 * public field return that same value for the instance's whole life.
 */
package app.viewmodel;

import fortuna.core.brand.model.Brand;

import app.brand.BrandProvider;
import androidx.lifecycle.ViewModel;

public final class BrandState extends ViewModel {
    public final Brand brand;

    public BrandState(BrandProvider brandProvider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brandProvider, "loadBrand");
        this.brand = brandProvider.getBrand();
    }

    public final Brand getBrand() {
        return this.brand;
    }
}
