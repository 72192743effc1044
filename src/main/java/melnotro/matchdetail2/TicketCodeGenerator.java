/*
 * Builds ticket codes from the main ticket kind's first letter, the current brand's enum name and
 * a number.
 */
package melnotro.matchdetail2;

import fortuna.core.ticket.data.TicketKind;

import app.brand.BrandProvider;
import kotlin.jvm.internal.Intrinsics;

public final class TicketCodeGenerator {
    public final BrandProvider loadBrand;

    public TicketCodeGenerator(BrandProvider brandProvider) {
        Intrinsics.checkNotNullParameter(brandProvider, "loadBrand");
        this.loadBrand = brandProvider;
    }

    /**
     * The parts are joined with no separator; for example, a first letter X, a brand named ABC and
     * the number 42 give XABC42.
     */
    public final String buildTicketCode(int number) {
        StringBuilder sb = new StringBuilder();
        sb.append(TicketKind.MAIN.getFirstLetter());
        sb.append(this.loadBrand.getBrand().name());
        sb.append(number);
        return sb.toString();
    }
}
