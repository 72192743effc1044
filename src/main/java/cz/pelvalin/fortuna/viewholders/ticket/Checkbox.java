/*
 * Immutable value for a checkbox: a title, a click action and a mode that is Disabled, Neutral or
 * an Error carrying a message. Error compares by its message. Disabled and Neutral keep Object's
 * identity equality, so two modes of those kinds are equal only when they are the same object,
 * such as the shared INSTANCE.
 */
package cz.pelvalin.fortuna.viewholders.ticket;

import melnotro.functions.ClickAction;
import melnotro.internal.Intrinsics;

public final class Checkbox {
    public final String title;
    public final CheckboxMode mode;
    public final ClickAction onClick;

    /**
     * Checkbox.equals and hashCode delegate to whichever implementation of this interface is
     * stored in mode.
     */
    public interface CheckboxMode {

        public static final class Disabled implements CheckboxMode {
            public static final Disabled INSTANCE = new Disabled();
        }

        public static final class Error implements CheckboxMode {
            public final String error;

            /**
             * error must be non-null; it is the only field that equals, hashCode and toString use.
             */
            public Error(String error) {
                Intrinsics.checkNotNullParameter(error, "error");
                this.error = error;
            }

            public final String getError() {
                return this.error;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Error)) {
                    return false;
                }
                return Intrinsics.areEqual(this.error, ((Error) obj).error);
            }

            @Override
            public int hashCode() {
                return this.error.hashCode();
            }

            @Override
            public String toString() {
                return "Error(error=" + this.error + ')';
            }
        }

        public static final class Neutral implements CheckboxMode {
            public static final Neutral INSTANCE = new Neutral();
        }
    }

    /**
     * All three arguments must be non-null, which lets hashCode call each field's hashCode without
     * null handling.
     */
    public Checkbox(String title, CheckboxMode mode, ClickAction onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.title = title;
        this.mode = mode;
        this.onClick = onClick;
    }

    public final CheckboxMode getMode() {
        return this.mode;
    }

    public final ClickAction getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Checkbox)) {
            return false;
        }
        Checkbox other = (Checkbox) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        // For Disabled and Neutral this is an identity comparison, because neither overrides
        // equals.
        if (!Intrinsics.areEqual(this.mode, other.mode)) {
            return false;
        }
        return Intrinsics.areEqual(this.onClick, other.onClick);
    }

    @Override
    public int hashCode() {
        return (((this.title.hashCode() * 31) + this.mode.hashCode()) * 31) + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "Checkbox(title=" + this.title + ", mode=" + this.mode + ", onClick=" + this.onClick + ')';
    }
}
