/*
 * Immutable value holder for an error screen: an icon painter, a title and a subtitle, all
 * required to be non-null at construction. Equality and hashing use all three fields in the order
 * icon, title, subtitle. Whether two icons are equal depends on the Painter's own equals.
 */
package melnotro.competition;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState {
    public final Painter iconPainter;
    public final String subtitleText;
    public final String titleText;

    /**
     * The constructor takes icon, title, subtitle, while the fields are declared with the subtitle
     * before the title. toString follows the constructor order.
     */
    public ErrorState(Painter iconPainter, String titleText, String subtitleText) {
        Intrinsics.checkNotNullParameter(iconPainter, "iconPainter");
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(subtitleText, "subtitleText");
        this.iconPainter = iconPainter;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public final Painter getIconPainter() {
        return this.iconPainter;
    }

    public final String getSubtitleText() {
        return this.subtitleText;
    }

    public final String getTitleText() {
        return this.titleText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorState)) {
            return false;
        }
        ErrorState other = (ErrorState) o;
        if (!Intrinsics.areEqual(this.iconPainter, other.iconPainter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleText, other.titleText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitleText, other.subtitleText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, hashes of 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (this.iconPainter.hashCode() * 31 + this.titleText.hashCode()) * 31 + this.subtitleText.hashCode();
    }

    @Override
    public String toString() {
        return "ErrorState(iconPainter=" + this.iconPainter + ", titleText=" + this.titleText + ", subtitleText=" + this.subtitleText + ")";
    }
}
