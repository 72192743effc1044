/*
 * Models what an odd button displays: either a full OddButtonState or the shared Empty marker,
 * both implementing this interface so callers can branch on the type. OddButtonState is an
 * immutable value with fifteen public final instance fields, a primary constructor, a second
 * constructor that substitutes defaults chosen by a bit mask, and equals, hashCode and toString
 * over all fifteen fields. Two states are equal only when every field matches, so rebuilding a
 * state from the same inputs yields an equal object with the same hash.
 */
package fortuna.core.odds.presentation;

import melnotro.odds2.OddBetParams;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content of an odd button.
 */
public interface OddButtonContent {

    /**
     * All fields are final and set once in the constructor; a different look needs a new instance.
     */
    final class OddButtonState implements OddButtonContent {
        /**
         * Holds no members; the companion instance is only exposed under this name.
         */
        public static final Companion Default = new Companion(null);
        public final String id;
        public final String title;
        public final String previousValue;
        public final String value;
        public final OddChange change;
        public final boolean selected;
        public final boolean disabled;
        public final boolean locked;
        public final boolean showReadOnlyIcon;
        public final boolean previousValueVisible;
        public final boolean valueHighlighted;
        /**
         * Must be non-null, because hashCode calls betParams.hashCode() directly and the mask
         * constructor never replaces it.
         */
        public final OddBetParams betParams;
        public final Long timestamp;
        public final boolean isTop;
        public final boolean animatedChanges;

        public final boolean isAnimatedChanges() {
            return this.animatedChanges;
        }

        public OddButtonState(String id, String title, String previousValue, String value, OddChange change, boolean selected, boolean disabled, boolean locked, boolean showReadOnlyIcon, boolean previousValueVisible, boolean valueHighlighted, OddBetParams betParams, Long timestamp, boolean isTop, boolean animatedChanges) {
            this.id = id;
            this.title = title;
            this.previousValue = previousValue;
            this.value = value;
            this.change = change;
            this.selected = selected;
            this.disabled = disabled;
            this.locked = locked;
            this.showReadOnlyIcon = showReadOnlyIcon;
            this.previousValueVisible = previousValueVisible;
            this.valueHighlighted = valueHighlighted;
            this.betParams = betParams;
            this.timestamp = timestamp;
            this.isTop = isTop;
            this.animatedChanges = animatedChanges;
        }

        public final OddBetParams getBetParams() {
            return this.betParams;
        }

        public final OddChange getChange() {
            return this.change;
        }

        public final boolean isDisabled() {
            return this.disabled;
        }

        public final boolean isLocked() {
            return this.locked;
        }

        public final String getPreviousValue() {
            return this.previousValue;
        }

        public final boolean isPreviousValueVisible() {
            return this.previousValueVisible;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final boolean isShowReadOnlyIcon() {
            return this.showReadOnlyIcon;
        }

        public final Long getTimestamp() {
            return this.timestamp;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getValue() {
            return this.value;
        }

        public final boolean isValueHighlighted() {
            return this.valueHighlighted;
        }

        public final boolean isTop() {
            return this.isTop;
        }

        // Bits of defaultsMask select which arguments fall back to their default values.
        public OddButtonState(String id, String title, String previousValue, String value, OddChange change, boolean selected, boolean disabled, boolean locked, boolean showReadOnlyIcon, boolean previousValueVisible, boolean valueHighlighted, OddBetParams betParams, Long timestamp, boolean isTop, boolean animatedChanges, int defaultsMask, DefaultConstructorMarker constructorMarker) {
            // Each bit replaces one argument: 2 title and 4 previousValue with "", 8 value and
            // 4096 timestamp with null, 16 change with UNCHANGED, 32 to 1024 and 8192 the flags
            // from selected to valueHighlighted and isTop with false, and 16384 animatedChanges
            // with true. Bits 1 and 2048 are never read, so id and betParams always come through
            // as passed. Example: mask 6 blanks title and previousValue and keeps all other
            // arguments.
            this(id, (defaultsMask & 2) != 0 ? "" : title, (defaultsMask & 4) != 0 ? "" : previousValue, (defaultsMask & 8) != 0 ? null : value, (defaultsMask & 16) != 0 ? OddChange.UNCHANGED : change, (defaultsMask & 32) != 0 ? false : selected, (defaultsMask & 64) != 0 ? false : disabled, (defaultsMask & 128) != 0 ? false : locked, (defaultsMask & 256) != 0 ? false : showReadOnlyIcon, (defaultsMask & 512) != 0 ? false : previousValueVisible, (defaultsMask & 1024) != 0 ? false : valueHighlighted, betParams, (defaultsMask & 4096) != 0 ? null : timestamp, (defaultsMask & 8192) != 0 ? false : isTop, (defaultsMask & 16384) != 0 ? true : animatedChanges);
        }

        public static final class Companion {

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public Companion() {
            }
        }

        @Override
        public String toString() {
            return "OddButtonState(id=" + this.id + ", title=" + this.title + ", previousValue=" + this.previousValue + ", value=" + this.value + ", change=" + this.change + ", selected=" + this.selected + ", disabled=" + this.disabled + ", locked=" + this.locked + ", showReadOnlyIcon=" + this.showReadOnlyIcon + ", previousValueVisible=" + this.previousValueVisible + ", valueHighlighted=" + this.valueHighlighted + ", betParams=" + this.betParams + ", timestamp=" + this.timestamp + ", isTop=" + this.isTop + ", animatedChanges=" + this.animatedChanges + ")";
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31. id, title, previousValue,
            // change and betParams are dereferenced directly and must be non-null, while a null
            // value or timestamp contributes 0.
            int result = this.id.hashCode();
            result = (((result * 31) + this.title.hashCode()) * 31) + this.previousValue.hashCode();
            int result1 = this.value == null ? 0 : this.value.hashCode();
            int result2 = ((result * 31) + result1) * 31;
            result1 = this.change.hashCode();
            result = ((result2 + result1) * 31) + (this.selected ? 1 : 0);
            result = ((result * 31) + (this.disabled ? 1 : 0)) * 31;
            result1 = this.locked ? 1 : 0;
            // Each boolean contributes 1 when true and 0 when false before the next multiplication
            // by 31.
            int result3 = ((result + result1) * 31) + (this.showReadOnlyIcon ? 1 : 0);
            result1 = this.previousValueVisible ? 1 : 0;
            result = ((result3 * 31) + result1) * 31;
            result1 = this.valueHighlighted ? 1 : 0;
            result = (((((result + result1) * 31) + this.betParams.hashCode()) * 31) + (this.timestamp == null ? 0 : this.timestamp.hashCode())) * 31;
            int result4 = result + (!this.isTop ? 0 : 1);
            return (((result4 * 31) + (!this.animatedChanges ? 0 : 1)));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OddButtonState)) {
                return false;
            }
            OddButtonState oddButtonState = (OddButtonState)other;
            // The strings are compared with Intrinsics.areEqual, which treats two nulls as equal,
            // so a null value matches only another null value.
            if (!Intrinsics.areEqual(this.id, oddButtonState.id) || !Intrinsics.areEqual(this.title, oddButtonState.title) || !Intrinsics.areEqual(this.previousValue, oddButtonState.previousValue) || !Intrinsics.areEqual(this.value, oddButtonState.value)) {
                return false;
            }
            // change is compared by identity, which is sufficient for enum constants; betParams
            // and timestamp go through the null-tolerant areEqual.
            if (this.change != oddButtonState.change || this.selected != oddButtonState.selected || this.disabled != oddButtonState.disabled || this.locked != oddButtonState.locked || this.showReadOnlyIcon != oddButtonState.showReadOnlyIcon || this.previousValueVisible != oddButtonState.previousValueVisible || this.valueHighlighted != oddButtonState.valueHighlighted || !Intrinsics.areEqual(this.betParams, oddButtonState.betParams) || !Intrinsics.areEqual(this.timestamp, oddButtonState.timestamp) || this.isTop != oddButtonState.isTop || this.animatedChanges != oddButtonState.animatedChanges) {
                return false;
            }
            return true;
        }
    }

    /**
     * Has no fields; INSTANCE is the only instance created here, so callers can compare against it
     * directly.
     */
    final class Empty implements OddButtonContent {
        public static final Empty INSTANCE = new Empty();
    }
}
