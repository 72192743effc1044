/*
 * Parcelable wrapper around a non-null string identifier. Equality, hashing and toString all go
 * through that single value. The parcel form is just the string, which FilterIdCreator reads back,
 * and Filter2 embeds it by calling writeToParcel and CREATOR directly.
 */
package melnotro.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FilterId implements Parcelable {
    public static final Parcelable.Creator<FilterId> CREATOR = new FilterIdCreator();
    public final String value;

    public FilterId(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two ids are equal when their strings are equal, which matches hashCode returning the
     * string's hash.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterId)) {
            return false;
        }

        return Intrinsics.areEqual(this.value, ((FilterId) other).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return "FilterId(value=" + this.value + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Exactly one string is written, so in Filter2's parcel the next read after the id is the
        // name.
        parcel.writeString(this.value);
    }

    public static final class FilterIdCreator implements Parcelable.Creator<FilterId> {
        @Override
        public final FilterId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FilterId(parcel.readString());
        }

        @Override
        public final FilterId[] newArray(int i) {
            return new FilterId[i];
        }
    }
}
