/*
 * Describes the look of a tab screen (height, colours, indicator, elevation and whether tabs are
 * forced visible) as an interface whose values come from a Compose-aware factory. The factory's
 * create resolves each parameter against a defaults bit mask, reading theme and colour resources
 * through the composer where a default is asked for, and wraps the result in an immutable
 * TabScreenStyleImpl. The factory call has to run inside composition, since it opens and closes a
 * replaceable group and reads resources through the composer. TabScreenStyleImpl compares, hashes
 * and prints all eight values, including the selected text colour that the interface has no getter
 * for.
 */
package fortuna.core.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import melnotro.colors.AppColors;
import melnotro.graphics.ColorStop;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.compose.ui.res.ColorResources_androidKt;
import melnotro.theme.Theme;
import androidx.compose.ui.unit.DpKt;
import melnotro.unit.DpValue;

public interface TabScreenStyle {
    /**
     * Shared factory singleton, reachable as TabScreenStyle.factory; it is the same object as
     * TabScreenStyleFactory.instance.
     */
    public static final TabScreenStyleFactory factory = TabScreenStyleFactory.instance;

    /**
     * Heights and elevation are Dp values held as float; colours are packed into long values.
     */
    float getHeight();

    long getBackgroundColor();

    float getIndicatorHeight();

    long getIndicatorColor();

    long getTextColor();

    boolean isForceShowTabs();

    float getTabElevation();

    public static final class TabScreenStyleFactory {
        public static final TabScreenStyleFactory instance = new TabScreenStyleFactory();

        /**
         * Arguments whose bit is set in defaults are ignored and replaced; changed goes only to
         * the trace event and is not used to skip work. The composer is used for the group calls
         * and every resource read.
         */
        public final TabScreenStyle create(
                float height,
                float indicatorHeight,
                long backgroundColor,
                long indicatorColor,
                long textColor,
                long selectedTextColor,
                boolean forceShowTabs,
                float tabElevation,
                Composer composer,
                int changed,
                int defaults
        ) {
            // Opens a replaceable group under a fixed key; endReplaceableGroup before the return
            // closes it, and both trace branches keep that pairing.
            composer.startReplaceableGroup(59283061);
            // Each set bit of defaults selects the default value of the matching parameter
            float resolvedHeight = (defaults & 1) != 0 ? DpKt.getDp(44) : height;
            // Example: defaults = 5 (bits 1 and 4) sets height to 44 dp and backgroundColor to the
            // theme background, while indicatorHeight (bit 2) keeps the passed value.
            float resolvedIndicatorHeight = (defaults & 2) != 0 ? DpKt.getDp(3) : indicatorHeight;
            // The background default is read from the current theme through the composer, so it
            // follows whichever theme is active.
            long resolvedBackgroundColor = (defaults & 4) != 0 ? Theme.INSTANCE.getColors(composer, 6).getBackground() : backgroundColor;
            // Indicator colour and selected text colour both default to the tabSelected resource,
            // so leaving both defaulted gives them one colour.
            long resolvedIndicatorColor = (defaults & 8) != 0 ? ColorResources_androidKt.colorResource(AppColors.tabSelected, composer, 0) : indicatorColor;
            long resolvedTextColor = (defaults & 16) != 0 ? ColorResources_androidKt.colorResource(AppColors.tabText, composer, 0) : textColor;
            long resolvedSelectedTextColor = (defaults & 32) != 0 ? ColorResources_androidKt.colorResource(AppColors.tabSelected, composer, 0) : selectedTextColor;
            // When bit 64 is set, tabs are always forced visible, so a caller that wants false
            // must clear that bit and pass false.
            boolean resolvedForceShowTabs = (defaults & 64) != 0 ? true : forceShowTabs;
            // Bit 128 defaults elevation to 0 dp. With all eight bits set, defaults = 255 and
            // every passed value is ignored.
            float resolvedTabElevation = (defaults & 128) != 0 ? DpKt.getDp(0) : tabElevation;
            // Trace events are emitted only while a composition trace is active; the start event
            // uses the same fixed key as the group.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(59283061, changed, -1, "fortuna.core.compose.ui.TabScreenDefaults.Factory.default (OldTabScreen.kt:285)");
            }
            // Argument order changes from create's: background colour now comes second, before
            // indicator height, so a swap here would mix a colour and a Dp value without a type
            // error only if both were the same type, which they are not.
            TabScreenStyle tabScreenStyle = new TabScreenStyleImpl(resolvedHeight, resolvedBackgroundColor, resolvedIndicatorHeight,
                    resolvedIndicatorColor, resolvedTextColor, resolvedSelectedTextColor, resolvedForceShowTabs, resolvedTabElevation, null);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceableGroup();
            return tabScreenStyle;
        }
    }

    final class TabScreenStyleImpl implements TabScreenStyle {
        public final float height;
        public final long backgroundColor;
        public final float indicatorHeight;
        public final long indicatorColor;
        public final long textColor;
        public final long selectedTextColor;
        public final boolean forceShowTabs;
        public final float tabElevation;

        public TabScreenStyleImpl(float height, long backgroundColor, float indicatorHeight, long indicatorColor, long textColor,
                long selectedTextColor, boolean forceShowTabs, float tabElevation, DefaultConstructorMarker marker) {
            // The marker is ignored; the factory passes null, and every value goes straight to the
            // eight-argument constructor.
            this(height, backgroundColor, indicatorHeight, indicatorColor, textColor, selectedTextColor, forceShowTabs, tabElevation);
        }

        @Override
        public long getIndicatorColor() {
            return indicatorColor;
        }

        @Override
        public long getTextColor() {
            return textColor;
        }

        @Override
        public float getIndicatorHeight() {
            return indicatorHeight;
        }

        @Override
        public long getBackgroundColor() {
            return backgroundColor;
        }

        @Override
        public boolean isForceShowTabs() {
            return forceShowTabs;
        }

        @Override
        public float getTabElevation() {
            return tabElevation;
        }

        @Override
        public float getHeight() {
            return height;
        }

        public TabScreenStyleImpl(float height, long backgroundColor, float indicatorHeight, long indicatorColor, long textColor,
                long selectedTextColor, boolean forceShowTabs, float tabElevation) {
            this.height = height;
            this.backgroundColor = backgroundColor;
            this.indicatorHeight = indicatorHeight;
            this.indicatorColor = indicatorColor;
            this.textColor = textColor;
            this.selectedTextColor = selectedTextColor;
            this.forceShowTabs = forceShowTabs;
            this.tabElevation = tabElevation;
        }

        /**
         * Compares Dp fields through DpValue.areEqual and colour fields through
         * ColorStop.areEqual, returning on the first mismatch; two styles that differ only in
         * selectedTextColor are still unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TabScreenStyleImpl)) {
                return false;
            }
            TabScreenStyleImpl other = (TabScreenStyleImpl) o;
            if (!DpValue.areEqual(height, other.height)) {
                return false;
            }
            if (!ColorStop.areEqual(backgroundColor, other.backgroundColor)) {
                return false;
            }
            if (!DpValue.areEqual(indicatorHeight, other.indicatorHeight)) {
                return false;
            }
            if (!ColorStop.areEqual(indicatorColor, other.indicatorColor)) {
                return false;
            }
            if (!ColorStop.areEqual(textColor, other.textColor)) {
                return false;
            }
            if (!ColorStop.areEqual(selectedTextColor, other.selectedTextColor)) {
                return false;
            }
            if (forceShowTabs != other.forceShowTabs) {
                return false;
            }
            if (!DpValue.areEqual(tabElevation, other.tabElevation)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Multiplier-31 chain over the fields in the same order as equals, so equal styles
            // hash alike; overflow simply wraps in int arithmetic.
            int result = (((((DpValue.hash(height) * 31 + ColorStop.hash(backgroundColor)) * 31 + DpValue.hash(indicatorHeight)) * 31
                    + ColorStop.hash(indicatorColor)) * 31 + ColorStop.hash(textColor)) * 31 + ColorStop.hash(selectedTextColor)) * 31;
            // true hashes as 1 and false as 0; the conditional below maps them to the same 1 or 0.
            int forceShowTabsHash = this.forceShowTabs ? 1 : 0;
            return (result + (forceShowTabsHash != 0 ? 1 : forceShowTabsHash)) * 31 + DpValue.hash(this.tabElevation);
        }

        @Override
        public String toString() {
            // The printed prefix is TabScreenDefaultsImpl rather than this class's own name.
            return "TabScreenDefaultsImpl(height=" + DpValue.asString(height) + ", backgroundColor=" + ColorStop.asString(backgroundColor)
                    + ", indicatorHeight=" + DpValue.asString(indicatorHeight) + ", indicatorColor=" + ColorStop.asString(indicatorColor)
                    + ", textColor=" + ColorStop.asString(textColor) + ", selectedTextColor=" + ColorStop.asString(selectedTextColor)
                    + ", forceShowTabs=" + forceShowTabs + ", tabElevation=" + DpValue.asString(tabElevation) + ")";
        }
    }
}
