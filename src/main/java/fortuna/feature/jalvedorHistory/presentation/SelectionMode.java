/*
 * A Parcelable selection mode (none, single or multiselect) that travels through a Parcel as its
 * constant name and is rebuilt by name in SelectionModeCreator.
 */
package fortuna.feature.jalvedorHistory.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntriesKt;

public enum SelectionMode implements Parcelable {
    NONE,
    SINGLE,
    MULTISELECT;

    private static final EnumEntries<SelectionMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Parcelable.Creator<SelectionMode> CREATOR = new SelectionModeCreator();

    public static EnumEntries<SelectionMode> getEntries() {
        return $ENTRIES;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writing the name ties parcels to constant names: renaming a constant makes valueOf throw
        // IllegalArgumentException when reading data written earlier.
        out.writeString(name());
    }

    public static final class SelectionModeCreator implements Parcelable.Creator {
        @Override
        public final SelectionMode createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return SelectionMode.valueOf(parcel.readString());
        }

        @Override
        public final SelectionMode[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new SelectionMode[size];
        }
    }
}
