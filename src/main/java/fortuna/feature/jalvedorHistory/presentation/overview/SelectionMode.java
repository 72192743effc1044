/*
 * Parcelable enum of three constants. A constant is written to a Parcel as its name string and
 * read back by looking that name up.
 */
package fortuna.feature.jalvedorHistory.presentation.overview;

import android.os.Parcel;
import android.os.Parcelable;

public enum SelectionMode implements Parcelable {
    NONE,
    SINGLE,
    MULTISELECT;

    private static final /* synthetic */ melnotro.nx.EnumEntries $ENTRIES;
    /**
     * Android finds this field by name when it rebuilds SelectionMode values from a Parcel.
     */
    public static final Creator<fortuna.feature.jalvedorHistory.presentation.overview.SelectionMode> CREATOR = new SelectionModeCreator();

    public static final class SelectionModeCreator implements Creator<fortuna.feature.jalvedorHistory.presentation.overview.SelectionMode> {
        public final fortuna.feature.jalvedorHistory.presentation.overview.SelectionMode createFromParcel(Parcel parcel) {
            // valueOf throws if the string read is null or matches no constant name, so renaming a
            // constant breaks parcels written under the old name.
            return SelectionMode.valueOf(parcel.readString());
        }

        public final fortuna.feature.jalvedorHistory.presentation.overview.SelectionMode[] newArray(int i) {
            return new SelectionMode[i];
        }
    }

    static {
        // Static initialization runs after the constants are created, so values() already holds
        // all three here.
        $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }

    public static melnotro.nx.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Writing name() pairs with valueOf in createFromParcel, so the order of the constants
        // does not affect parcelling.
        parcel.writeString(name());
    }
}
