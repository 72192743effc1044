/*
 * Derives a Modifier from the receiver during Compose composition, so it must be called from
 * composable code with the active Composer. It opens a replaceable group and records trace events
 * only while tracing is on. It builds a value with RepeatMode.Restart, then passes the modifier,
 * true, the theme background color and that value to PlaceholderKt.d. The group is closed before
 * returning, and the start and end calls must stay paired.
 */
package melnotro.tabs;

import androidx.compose.animation.core.RepeatMode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.google.accompanist.placeholder.PlaceholderKt;

import melnotro.c0.i0;
import melnotro.theme.Theme;
import melnotro.uw.Intrinsics;

public abstract class ShimmerKt {
    public static final Modifier shimmer(Modifier modifier, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        composer.startReplaceableGroup(1574186544);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1574186544, i, -1, "fortuna.core.compose.ui.fegShimmer (Shimmer.kt:15)");
        }
        melnotro.pa.a_2 rememberShimmerAnimation = melnotro.qa.a_2.a(melnotro.pa.a_2.a, melnotro.c0.h.d(melnotro.c0.h.k(300, 500, null, 4, null), RepeatMode.Restart, 0L, 4, null), 0.0f, composer, i0.d << 3 | 8, 2);
        Modifier result = PlaceholderKt.d(modifier, true, Theme.INSTANCE.getColors(composer, 6).getBackground(), melnotro.n0.g.c(melnotro.y2.h.s(12)), rememberShimmerAnimation, null, null, 48, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return result;
    }
}
