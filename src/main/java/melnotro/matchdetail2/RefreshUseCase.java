/*
 * Clears the carousel source on refresh. The non-null source is fixed at construction.
 */
package melnotro.matchdetail2;

import kotlin.jvm.internal.Intrinsics;
import app.io.CarouselSource;

public final class RefreshUseCase {
    public final CarouselSource repository;

    public RefreshUseCase(CarouselSource carouselSource) {
        Intrinsics.checkNotNullParameter(carouselSource, "repository");
        this.repository = carouselSource;
    }

    public final void refresh() {
        this.repository.clear();
    }
}
