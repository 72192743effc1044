/*
 * Maps a flavor string, checked non-null in the constructor, to a Brand constant each time load is
 * called. Several flavors share one brand, and an unlisted flavor fails only when load runs, not
 * at construction.
 */
package app.io;

import fortuna.core.brand.model.Brand;

import app.brand.BrandRepository;
import kotlin.jvm.internal.Intrinsics;

public final class BrandLoader implements BrandRepository {
    public final String flavor;

    public BrandLoader(String str) {
        Intrinsics.checkNotNullParameter(str, "flavor");
        this.flavor = str;
    }

    @Override // app.brand.BrandRepository
    public Brand load() {
        String str = this.flavor;
        switch (str) {
            case "casaplay":
                return Brand.CP;
            case "cz":
                return Brand.CZ;
            case "hr":
                return Brand.HR;
            case "pl":
                return Brand.PL;
            case "ro":
                return Brand.RO;
            case "sk":
                return Brand.SK;
            // The aliases below repeat brands already listed: "casa" gives CP like "casaplay",
            // "roplay" gives RO and "czplay" gives CZ.
            case "casa":
                return Brand.CP;
            case "roplay":
                return Brand.RO;
            case "czplay":
                return Brand.CZ;
            default:
                break;
        }
        // Reached for any flavor not listed, such as "de" or "CZ", because the string switch
        // matches exactly and is case-sensitive.
        throw new IllegalStateException("Unknown flavor".toString());
    }
}
