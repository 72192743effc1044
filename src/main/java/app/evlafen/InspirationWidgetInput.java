/*
 * Immutable value carrying one boolean that says whether an EvlaFen link is shown; equals,
 * hashCode and toString all depend on that flag alone.
 */
package app.evlafen;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InspirationWidgetInput {
    public final boolean showEvlaFenLink;

    public InspirationWidgetInput(final boolean showEvlaFenLink) {
        this.showEvlaFenLink = showEvlaFenLink;
    }

    public final boolean getShowEvlaFenLink() {
        return showEvlaFenLink;
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof InspirationWidgetInput)) {
            return false;
        }
        final InspirationWidgetInput input = (InspirationWidgetInput)obj;
        if (showEvlaFenLink != input.showEvlaFenLink) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0, so only two hash values exist, which is consistent with
        // equals comparing just this flag.
        int result = showEvlaFenLink ? 1 : 0;
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "InspirationWidgetInput(showEvlaFenLink=" + showEvlaFenLink + ')';
    }
}
