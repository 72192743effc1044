/*
 * Immutable, parcelable filter that pairs a FilterId with a display name. Equality and hashing
 * cover both fields. writeToParcel and FilterCreator must use the same field order: the id's
 * string first, then the name.
 */
package melnotro.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Filter2 implements Parcelable {
    public static final Parcelable.Creator<Filter2> CREATOR = new FilterCreator();
    public final FilterId id;
    public final String name;

    public Filter2(FilterId filterId, String str) {
        Intrinsics.checkNotNullParameter(filterId, "id");
        Intrinsics.checkNotNullParameter(str, "name");
        this.id = filterId;
        this.name = str;
    }

    public final FilterId getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two filters are equal only when both their ids and their names match. hashCode uses the same
     * two fields, so equal filters hash alike.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Filter2)) {
            return false;
        }

        Filter2 filter2 = (Filter2) other;
        if (!Intrinsics.areEqual(this.id, filter2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, filter2.name)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, an id hash of 7 and a name hash of 2 give 7*31+2 = 219.
        return (this.id.hashCode() * 31) + this.name.hashCode();
    }

    public String toString() {
        FilterId filterId = this.id;
        String str = this.name;
        return "Filter(id=" + filterId + ", name=" + str + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // FilterId writes its value string first, and the name must follow it because
        // createFromParcel reads the fields in that order.
        this.id.writeToParcel(parcel, i);
        parcel.writeString(this.name);
    }

    public static final class FilterCreator implements Parcelable.Creator<Filter2> {
        @Override
        public final Filter2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the id through FilterId.CREATOR first and the name second, mirroring
            // writeToParcel.
            return new Filter2(FilterId.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override
        public final Filter2[] newArray(int i) {
            return new Filter2[i];
        }
    }
}
