/*
 * Both functions pass CompositionLocalsKt.e() to composer.l, cast the result to melnotro.y2.e, and
 * return its t0 (dpToPx, float input) or p (pxToDp, int input) applied to the argument. Each call
 * is bracketed by composer.e and composer.N, with trace calls added when ComposerKt.I() is true.
 */
package melnotro.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

public abstract class DensityKt {
    public static final float dpToPx(float dp, Composer composer, int changed) {
        composer.e(1751363655);
        if (ComposerKt.I()) {
            ComposerKt.T(1751363655, changed, -1, "fortuna.core.compose.ui.dpToPx (Density.kt:7)");
        }
        float t0 = ((melnotro.y2.e) composer.l(CompositionLocalsKt.e())).t0(dp);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return t0;
    }

    public static final float pxToDp(int px, Composer composer, int changed) {
        composer.e(1476826520);
        if (ComposerKt.I()) {
            ComposerKt.T(1476826520, changed, -1, "fortuna.core.compose.ui.pxToDp (Density.kt:13)");
        }
        float p = ((melnotro.y2.e) composer.l(CompositionLocalsKt.e())).p(px);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return p;
    }
}
