/*
 * Immutable state for a premade-ako widget: a visibility flag, a title and a list of
 * PremadeAkoState entries. Unlike the other list states, the defaults create a fresh ArrayList for
 * each instance. copy builds a new instance from all three values. copy$default lets a caller
 * replace only chosen fields and keep the rest. The list reference is passed along as is, so the
 * old and new instances share one list when it is kept.
 */
package melnotro.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import fortuna.feature.home.presentation.PremadeAkoState;

public final class PremadeAkoListState {
    public final boolean isWidgetVisible;
    public final List<PremadeAkoState> premadeAkos;
    public final String title;

    public PremadeAkoListState() {
        this(false, "", new ArrayList<>());
    }

    public PremadeAkoListState(boolean isWidgetVisible, String title, List<PremadeAkoState> premadeAkos) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(premadeAkos, "premadeAkos");
        this.isWidgetVisible = isWidgetVisible;
        this.title = title;
        this.premadeAkos = premadeAkos;
    }

    /**
     * Bit 0 of mask defaults the flag to false, bit 1 the title to empty and bit 2 the list to a
     * new ArrayList. Mask 4 keeps the passed flag and title. marker is ignored.
     */
    public PremadeAkoListState(boolean isWidgetVisible, String title, List premadeAkos, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isWidgetVisible, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? new ArrayList() : premadeAkos);
    }

    /**
     * Each set bit keeps the current value of that field instead of the passed argument. With mask
     * 5, only the new title is taken. marker is ignored.
     */
    public static /* synthetic */ PremadeAkoListState copy$default(PremadeAkoListState premadeAkoListState, boolean isWidgetVisible, String title, List premadeAkos, int mask, Object marker) {
        if ((mask & 1) != 0) {
            isWidgetVisible = premadeAkoListState.isWidgetVisible;
        }
        if ((mask & 2) != 0) {
            title = premadeAkoListState.title;
        }
        if ((mask & 4) != 0) {
            premadeAkos = premadeAkoListState.premadeAkos;
        }
        // Delegates to copy, so the merged values pass through its null checks.
        return premadeAkoListState.copy(isWidgetVisible, title, premadeAkos);
    }

    /**
     * Throws on a null title or list before constructing. The list is stored by reference, not
     * copied.
     */
    public final PremadeAkoListState copy(boolean isWidgetVisible, String title, List<PremadeAkoState> premadeAkos) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(premadeAkos, "premadeAkos");
        return new PremadeAkoListState(isWidgetVisible, title, premadeAkos);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremadeAkoListState)) {
            return false;
        }
        PremadeAkoListState premadeAkoListState = (PremadeAkoListState) obj;
        if (this.isWidgetVisible != premadeAkoListState.isWidgetVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, premadeAkoListState.title)) {
            return false;
        }
        return Intrinsics.areEqual(this.premadeAkos, premadeAkoListState.premadeAkos);
    }

    public final List<PremadeAkoState> getPremadeAkos() {
        return this.premadeAkos;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        boolean visible = this.isWidgetVisible;
        int visibleBit = 0;
        if (visible) {
            visibleBit = 1;
        }
        // E.g. hidden, an empty title and an empty ArrayList (hash 1) give (0 + 0) * 31 + 1 = 1.
        return (((visibleBit * 31) + this.title.hashCode()) * 31) + this.premadeAkos.hashCode();
    }

    public final boolean isWidgetVisible() {
        return this.isWidgetVisible;
    }

    public String toString() {
        boolean visible = this.isWidgetVisible;
        String title = this.title;
        List premadeAkos = this.premadeAkos;
        return "PremadeAkoListState(isWidgetVisible=" + visible + ", title=" + title + ", premadeAkos=" + premadeAkos + ")";
    }
}
