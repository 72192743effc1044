/*
 * Models the two shapes a bonus control can take. BonusButton carries a title, a BonusButtonType
 * and an onClick value. BonusToggle carries the toggle value, an enabled flag and an onClick
 * value. Both are immutable holders whose equals, hashCode and toString cover every field, onClick
 * included. As a result, equality and hashing depend on the a_2 instance as well as on the visible
 * data.
 */
package fortuna.core.jalvedor.ui;

import melnotro.tw.a_2;
import melnotro.uw.Intrinsics;

public interface BonusButtonState {
    /**
     * Text-and-type variant. Its three fields are final and set only by the constructor.
     */
    public static final class BonusButton implements BonusButtonState {
        public final BonusButtonType bonusButtonType;
        /**
         * Takes part in equals and hashCode, so two buttons with the same title and type can still
         * compare unequal when their onClick values differ.
         */
        public final a_2 onClick;
        public final String title;

        public BonusButton(String title, BonusButtonType bonusButtonType, a_2 onClick) {
            Intrinsics.l(title, "title");
            Intrinsics.l(bonusButtonType, "bonusButtonType");
            Intrinsics.l(onClick, "onClick");
            this.title = title;
            this.bonusButtonType = bonusButtonType;
            this.onClick = onClick;
        }

        public final BonusButtonType getBonusButtonType() {
            return this.bonusButtonType;
        }

        public final a_2 getOnClick() {
            return this.onClick;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BonusButton)) {
                return false;
            }
            BonusButton bonusButton = (BonusButton) obj;
            if (!Intrinsics.areEqual(this.title, bonusButton.title)) {
                return false;
            }
            // Enum constants are single instances, so a reference comparison is enough for the
            // type.
            if (this.bonusButtonType != bonusButton.bonusButtonType) {
                return false;
            }
            // Compared last, and only after title and type already match.
            if (!Intrinsics.areEqual(this.onClick, bonusButton.onClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Folds with the multiplier 31: title hash times 961, plus type hash times 31, plus
            // the onClick hash. An enum's hashCode is java.lang.Enum's identity hash, so this
            // value can differ between runs and should not be stored.
            return (((this.title.hashCode() * 31) + this.bonusButtonType.hashCode()) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            String title = this.title;
            BonusButtonType bonusButtonType = this.bonusButtonType;
            a_2 clickAction = this.onClick;
            // Prints in the form BonusButton(title=..., bonusButtonType=..., onClick=...), with
            // onClick shown through its own toString.
            return "BonusButton(title=" + title + ", bonusButtonType=" + bonusButtonType + ", onClick=" + clickAction + ")";
        }
    }

    /**
     * On/off variant with no title. value and enabled are separate flags, so a toggle can be on
     * yet not enabled.
     */
    public static final class BonusToggle implements BonusButtonState {
        public final boolean enabled;
        public final a_2 onClick;
        public final boolean value;

        public BonusToggle(boolean value, boolean enabled, a_2 onClick) {
            Intrinsics.l(onClick, "onClick");
            this.value = value;
            this.enabled = enabled;
            this.onClick = onClick;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final a_2 getOnClick() {
            return this.onClick;
        }

        public final boolean getValue() {
            return this.value;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BonusToggle)) {
                return false;
            }
            BonusToggle bonusToggle = (BonusToggle) obj;
            // The two booleans are checked first; onClick is compared only when both flags agree.
            if (this.value != bonusToggle.value) {
                return false;
            }
            if (this.enabled != bonusToggle.enabled) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onClick, bonusToggle.onClick)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Booleans enter as 1 or 0. For value=true and enabled=false this gives (1*31+0)*31 =
            // 961, and onClick's hash is then added.
            return ((((this.value ? 1 : 0) * 31) + (this.enabled ? 1 : 0)) * 31) + this.onClick.hashCode();
        }

        public String toString() {
            boolean value = this.value;
            boolean enabled = this.enabled;
            a_2 clickAction = this.onClick;
            return "BonusToggle(value=" + value + ", enabled=" + enabled + ", onClick=" + clickAction + ")";
        }
    }
}
