/*
 * Single-method source from which BrandProvider obtains its Brand.
 */
package app.brand;

import fortuna.core.brand.model.Brand;

public interface BrandRepository {
    public Brand load();
}
