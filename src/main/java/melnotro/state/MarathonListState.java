/*
 * Immutable state for a marathon section: a visibility flag, a section name and a list of
 * MarathonState entries. Defaults are hidden, an empty name and an empty list, reached through the
 * no-argument constructor or the mask constructor. Null name or list throws at construction.
 * Equality checks the flag first, then the name, then the list.
 */
package melnotro.state;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import fortuna.feature.home.presentation.MarathonState;

public final class MarathonListState {
    public final boolean isWidgetVisible;
    public final List<MarathonState> marathons;
    public final String sectionName;

    public MarathonListState() {
        this(false, "", CollectionsKt.emptyList());
    }

    public MarathonListState(boolean isWidgetVisible, String sectionName, List<MarathonState> marathons) {
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(marathons, "marathons");
        this.isWidgetVisible = isWidgetVisible;
        this.sectionName = sectionName;
        this.marathons = marathons;
    }

    /**
     * Bit 0 of mask defaults the flag to false, bit 1 the name to empty and bit 2 the list to
     * empty. E.g. mask 6 keeps only the passed flag. marker is ignored.
     */
    public MarathonListState(boolean isWidgetVisible, String sectionName, List marathons, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : isWidgetVisible, (mask & 2) != 0 ? "" : sectionName, (mask & 4) != 0 ? CollectionsKt.emptyList() : marathons);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarathonListState)) {
            return false;
        }
        MarathonListState marathonListState = (MarathonListState) obj;
        if (this.isWidgetVisible != marathonListState.isWidgetVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionName, marathonListState.sectionName)) {
            return false;
        }
        return Intrinsics.areEqual(this.marathons, marathonListState.marathons);
    }

    public final List<MarathonState> getMarathons() {
        return this.marathons;
    }

    public final String getSectionName() {
        return this.sectionName;
    }

    /**
     * The flag becomes 1 or 0 before mixing. E.g. visible, an empty name and an empty list (hash
     * 1) give (31 + 0) * 31 + 1 = 962.
     */
    public int hashCode() {
        boolean visible = this.isWidgetVisible;
        int visibleBit = 0;
        if (visible) {
            visibleBit = 1;
        }
        return (((visibleBit * 31) + this.sectionName.hashCode()) * 31) + this.marathons.hashCode();
    }

    public final boolean isWidgetVisible() {
        return this.isWidgetVisible;
    }

    public String toString() {
        boolean visible = this.isWidgetVisible;
        String sectionName = this.sectionName;
        List marathons = this.marathons;
        return "MarathonListState(isWidgetVisible=" + visible + ", sectionName=" + sectionName + ", marathons=" + marathons + ")";
    }
}
