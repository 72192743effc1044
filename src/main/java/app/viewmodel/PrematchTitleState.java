/*
 * View model that resolves the PREMATCH_TITLE string from the LocalisationManager and the Brand
 * from the BrandProvider once, at construction; both fields are final, so a later language or
 * brand change does not reach an existing instance.
 */
package app.viewmodel;

import fortuna.core.brand.model.Brand;
import fortuna.core.localisation.domain.StringKey;

import app.brand.BrandProvider;
import melnotro.localisation.LocalisationManager;
import androidx.lifecycle.ViewModel;

public final class PrematchTitleState extends ViewModel {
    public final Brand brand;
    public final String title;

    public PrematchTitleState(BrandProvider brandProvider, LocalisationManager string) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brandProvider, "loadBrand");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "string");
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
