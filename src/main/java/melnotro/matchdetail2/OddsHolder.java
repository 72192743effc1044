/*
 * Holds a non-null SupportCalculator set at construction and exposes it as a public field.
 */
package melnotro.matchdetail2;

import app.core.SupportCalculator;
import kotlin.jvm.internal.Intrinsics;

public final class OddsHolder {
    public final SupportCalculator oddsHelper;

    public OddsHolder(SupportCalculator supportCalculator) {
        Intrinsics.checkNotNullParameter(supportCalculator, "oddsHelper");
        this.oddsHelper = supportCalculator;
    }
}
