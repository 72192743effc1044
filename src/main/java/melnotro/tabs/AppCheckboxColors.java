/*
 * Maps an enabled flag and a ToggleableState to stored box, border and checkmark colours, and
 * returns the chosen colour wrapped in a State. b picks the box colour and c the border colour
 * with a switch on both inputs, while a picks the checkmark colour from the state alone. Enabled
 * colours and every checkmark animate with a tween that lasts checkedAlpha (50 ms) for On and
 * Indeterminate, or uncheckedAlpha (100 ms) for Off. Disabled colours change without animation.
 * Companion.getDefault builds the instance from the theme colours.
 */
package melnotro.tabs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.state.ToggleableState;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.ui.graphics.Color;
import melnotro.theme.Theme;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * Checkbox colours for box, border and checkmark. Enabled colours and checkmarks pass checkedAlpha
 * or uncheckedAlpha into SingleValueAnimationKt.b. Disabled box and border colours take the SnapshotStateKt.n path without them.
 */
public final class AppCheckboxColors implements androidx.compose.material.CheckboxColors {
    /**
     * Shared companion instance through which getDefault is reached.
     */
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Fixed at 50 and passed to tween as the duration in milliseconds for On and Indeterminate in
     * all three colour methods; no alpha is applied anywhere in this class.
     */
    public final int checkedAlpha;
    /**
     * Checkmark colour for On and Indeterminate; a uses it whether or not the checkbox is enabled.
     */
    public final long checkedCheckmarkColor;
    /**
     * Disabled border colour for both On and Off; only Indeterminate uses
     * disabledIndeterminateBorderColor instead.
     */
    public final long disabledBorderColor;
    public final long disabledCheckedBoxColor;
    public final long disabledIndeterminateBorderColor;
    public final long disabledIndeterminateBoxColor;
    public final long disabledUncheckedBoxColor;
    /**
     * Enabled border colour for both On and Indeterminate, because c treats the two states the
     * same.
     */
    public final long enabledCheckedBorderColor;
    /**
     * Enabled box colour for both On and Indeterminate.
     */
    public final long enabledCheckedBoxColor;
    public final long enabledUncheckedBorderColor;
    public final long enabledUncheckedBoxColor;
    /**
     * Fixed at 100 and used as the tween duration in milliseconds whenever the state is Off.
     */
    public final int uncheckedAlpha;
    public final long uncheckedCheckmarkColor;

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads six colours from Theme: both checkmark colours and the unchecked box and border
         * use secondary, and the checked box and border use primary. With these values an Off
         * checkmark has the same colour as the enabled Off box behind it. Each composer.e call in
         * this class is matched by one composer.N before the method returns, and the trace calls
         * run only when ComposerKt.I() is true; keep both pairings intact if steps are added.
         */
        public final AppCheckboxColors getDefault(Composer composer, int changed) {
            composer.e(-729691407);
            if (ComposerKt.I()) {
                ComposerKt.T(-729691407, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.Companion.getDefault (FortunaCheckboxColors.kt:94)");
            }
            Theme theme = Theme.INSTANCE;
            long checkedCheckmarkColor = theme.getColors(composer, 6).getSecondary();
            long uncheckedCheckmarkColor = theme.getColors(composer, 6).getSecondary();
            long enabledCheckedBorderColor = theme.getColors(composer, 6).getPrimary();
            long enabledCheckedBoxColor = theme.getColors(composer, 6).getPrimary();
            long enabledUncheckedBorderColor = theme.getColors(composer, 6).getSecondary();
            long enabledUncheckedBoxColor = theme.getColors(composer, 6).getSecondary();
            // 1984 marks the five disabled colours as defaulted
            AppCheckboxColors appCheckboxColors = new AppCheckboxColors(checkedCheckmarkColor, uncheckedCheckmarkColor, enabledCheckedBoxColor, enabledUncheckedBoxColor, enabledCheckedBorderColor, enabledUncheckedBorderColor, 0L, 0L, 0L, 0L, 0L, 1984, null);
            if (ComposerKt.I()) {
                ComposerKt.S();
            }
            composer.N();
            return appCheckboxColors;
        }
    }

    /**
     * Ignores marker and delegates unchanged to the 11-colour constructor; the mask constructor
     * calls this form after it has resolved the defaults.
     */
    public AppCheckboxColors(long checkedCheckmarkColor, long uncheckedCheckmarkColor, long enabledCheckedBoxColor, long enabledUncheckedBoxColor, long enabledCheckedBorderColor, long enabledUncheckedBorderColor, long disabledBorderColor, long disabledIndeterminateBorderColor, long disabledCheckedBoxColor, long disabledUncheckedBoxColor, long disabledIndeterminateBoxColor, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(checkedCheckmarkColor, uncheckedCheckmarkColor, enabledCheckedBoxColor, enabledUncheckedBoxColor, enabledCheckedBorderColor, enabledUncheckedBorderColor, disabledBorderColor, disabledIndeterminateBorderColor, disabledCheckedBoxColor, disabledUncheckedBoxColor, disabledIndeterminateBoxColor);
    }

    /**
     * Stores the colours as given; checkedAlpha and uncheckedAlpha are not parameters and are
     * always 50 and 100.
     */
    public AppCheckboxColors(long checkedCheckmarkColor, long uncheckedCheckmarkColor, long enabledCheckedBoxColor, long enabledUncheckedBoxColor, long enabledCheckedBorderColor, long enabledUncheckedBorderColor, long disabledBorderColor, long disabledIndeterminateBorderColor, long disabledCheckedBoxColor, long disabledUncheckedBoxColor, long disabledIndeterminateBoxColor) {
        this.checkedCheckmarkColor = checkedCheckmarkColor;
        this.uncheckedCheckmarkColor = uncheckedCheckmarkColor;
        this.enabledCheckedBoxColor = enabledCheckedBoxColor;
        this.enabledUncheckedBoxColor = enabledUncheckedBoxColor;
        this.enabledCheckedBorderColor = enabledCheckedBorderColor;
        this.enabledUncheckedBorderColor = enabledUncheckedBorderColor;
        this.disabledBorderColor = disabledBorderColor;
        this.disabledIndeterminateBorderColor = disabledIndeterminateBorderColor;
        this.disabledCheckedBoxColor = disabledCheckedBoxColor;
        this.disabledUncheckedBoxColor = disabledUncheckedBoxColor;
        this.disabledIndeterminateBoxColor = disabledIndeterminateBoxColor;
        this.checkedAlpha = 50;
        this.uncheckedAlpha = 100;
    }

    /**
     * Box colour. When enabled, On and Indeterminate share enabledCheckedBoxColor and Off uses
     * enabledUncheckedBoxColor; when disabled, each state has its own colour. Example: b(true,
     * Indeterminate) animates toward enabledCheckedBoxColor over 50 ms, and b(false, Off) yields
     * disabledUncheckedBoxColor at once.
     */
    @Override
    public d2 b(boolean enabled, ToggleableState state, Composer composer, int changed) {
        long color;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        composer.e(1033140888);
        if (ComposerKt.I()) {
            ComposerKt.T(1033140888, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.boxColor (FortunaCheckboxColors.kt:44)");
        }
        if (enabled) {
            switch (state) {
                case On:
                case Indeterminate:
                    color = this.enabledCheckedBoxColor;
                    break;
                case Off:
                    color = this.enabledUncheckedBoxColor;
                    break;
                // Unreachable for the three ToggleableState values; a null state has already
                // thrown at the parameter check.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            switch (state) {
                case On:
                    color = this.disabledCheckedBoxColor;
                    break;
                case Indeterminate:
                    color = this.disabledIndeterminateBoxColor;
                    break;
                case Off:
                    color = this.disabledUncheckedBoxColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        State animatedColor;
        // Enabled colours animate from the value last shown toward the new target, while disabled
        // ones go through rememberUpdatedState and switch straight to the new colour. Each branch
        // has its own composer.e number with a matching composer.N.
        if (enabled) {
            composer.e(-1527696190);
            // An Off state animates over uncheckedAlpha (100 ms), and On and Indeterminate over
            // checkedAlpha (50 ms); tween keeps its default delay and easing.
            animatedColor = SingleValueAnimationKt.animateColorAsState(color, androidx.compose.animation.core.AnimationSpecKt.tween$default(state == ToggleableState.Off ? this.uncheckedAlpha : this.checkedAlpha, 0, null, 6, null), null, null, composer, 0, 12);
            composer.N();
        } else {
            composer.e(-1527696004);
            animatedColor = SnapshotStateKt.rememberUpdatedState(Color.h(color), composer, 0);
            composer.N();
        }
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return animatedColor;
    }

    /**
     * Border colour. The enabled choice matches b; when disabled, On and Off share
     * disabledBorderColor and only Indeterminate differs. Example: c(false, On) and c(false, Off)
     * return the same colour.
     */
    @Override
    public d2 c(boolean enabled, ToggleableState state, Composer composer, int changed) {
        long color;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        composer.e(391317883);
        if (ComposerKt.I()) {
            ComposerKt.T(391317883, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.borderColor (FortunaCheckboxColors.kt:69)");
        }
        if (enabled) {
            switch (state) {
                case On:
                case Indeterminate:
                    color = this.enabledCheckedBorderColor;
                    break;
                case Off:
                    color = this.enabledUncheckedBorderColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            switch (state) {
                case On:
                case Off:
                    color = this.disabledBorderColor;
                    break;
                case Indeterminate:
                    color = this.disabledIndeterminateBorderColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        State animatedColor;
        if (enabled) {
            composer.e(-1010616929);
            // Same timing as b: 100 ms toward an Off colour and 50 ms otherwise.
            animatedColor = SingleValueAnimationKt.animateColorAsState(color, androidx.compose.animation.core.AnimationSpecKt.tween$default(state == ToggleableState.Off ? this.uncheckedAlpha : this.checkedAlpha, 0, null, 6, null), null, null, composer, 0, 12);
            composer.N();
        } else {
            composer.e(-1010616743);
            animatedColor = SnapshotStateKt.rememberUpdatedState(Color.h(color), composer, 0);
            composer.N();
        }
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return animatedColor;
    }

    /**
     * Checkmark colour. It takes no enabled flag, so a disabled checkbox still animates its
     * checkmark. Off uses uncheckedCheckmarkColor over 100 ms, and On and Indeterminate use
     * checkedCheckmarkColor over 50 ms. Unlike b and c it has no inner branch, so only the outer
     * composer.e and composer.N pair is present.
     */
    @Override
    public d2 a(ToggleableState state, Composer composer, int changed) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        composer.e(-224148238);
        if (ComposerKt.I()) {
            ComposerKt.T(-224148238, changed, -1, "fortuna.core.compose.ui.FortunaCheckboxColors.checkmarkColor (FortunaCheckboxColors.kt:32)");
        }
        State animatedColor = SingleValueAnimationKt.animateColorAsState(state == ToggleableState.Off ? this.uncheckedCheckmarkColor : this.checkedCheckmarkColor, androidx.compose.animation.core.AnimationSpecKt.tween$default(state == ToggleableState.Off ? this.uncheckedAlpha : this.checkedAlpha, 0, null, 6, null), null, null, composer, 0, 12);
        if (ComposerKt.I()) {
            ComposerKt.S();
        }
        composer.N();
        return animatedColor;
    }

    // Bits 64..1024 of the mask select the default colour for the five disabled colours
    public AppCheckboxColors(long checkedCheckmarkColor, long uncheckedCheckmarkColor, long enabledCheckedBoxColor, long enabledUncheckedBoxColor, long enabledCheckedBorderColor, long enabledUncheckedBorderColor, long disabledBorderColor, long disabledIndeterminateBorderColor, long disabledCheckedBoxColor, long disabledUncheckedBoxColor, long disabledIndeterminateBoxColor, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 1984 sets all five bits (64+128+256+512+1024), so every disabled
        // colour becomes Color.b.g() and the passed 0L values are ignored.
        this(checkedCheckmarkColor, uncheckedCheckmarkColor, enabledCheckedBoxColor, enabledUncheckedBoxColor, enabledCheckedBorderColor, enabledUncheckedBorderColor, (mask & 64) != 0 ? Color.b.g() : disabledBorderColor, (mask & 128) != 0 ? Color.b.g() : disabledIndeterminateBorderColor, (mask & 256) != 0 ? Color.b.g() : disabledCheckedBoxColor, (mask & 512) != 0 ? Color.b.g() : disabledUncheckedBoxColor, (mask & 1024) != 0 ? Color.b.g() : disabledIndeterminateBoxColor, (kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
