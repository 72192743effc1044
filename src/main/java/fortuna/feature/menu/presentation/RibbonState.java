/*
 * Models whether a menu ribbon is shown: Hidden as a shared singleton, or Visible with its text.
 */
package fortuna.feature.menu.presentation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RibbonState {

    /**
     * Has no equals override, so test against INSTANCE, because a freshly built Hidden is not
     * equal to it.
     */
    public static final class Hidden extends RibbonState {
        public static final Hidden INSTANCE = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    public static final class Visible extends RibbonState {
        public final String text;

        public Visible(String text) {
            super(null);
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        /**
         * Equality depends only on text, so two Visible ribbons with the same text are
         * interchangeable.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Visible)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, ((Visible) obj).text)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Hashes text directly, which keeps the hash consistent with an equals that looks at
            // text alone.
            return this.text.hashCode();
        }

        public String toString() {
            return "Visible(text=" + this.text + ")";
        }
    }

    public RibbonState() {
    }

    public RibbonState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
