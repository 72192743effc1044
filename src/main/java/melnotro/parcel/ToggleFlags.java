/*
 * Carries four boolean flags by value and flattens them into a Parcel as one byte each, in the
 * order first, second, third, fourth. writeToParcel and the Parcel constructor must keep that same
 * order, and CREATOR links the two for the platform. Equality and hashing use all four flags.
 */
package melnotro.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable flags that can be parcelled across processes.
 */
public final class ToggleFlags implements Parcelable {
    /**
     * The first three flags are true and the fourth is false; its hashCode steps through 1, 32 and
     * 993, then ends at 30783.
     */
    public static final ToggleFlags DEFAULT = new ToggleFlags(true, true, true, false);

    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;

    public ToggleFlags(boolean na, boolean sa, boolean ga, boolean con) {
        first = na;
        second = sa;
        third = ga;
        fourth = con;
    }

    public ToggleFlags(Parcel in) {
        // Any nonzero byte reads as true; reading fewer bytes or reordering them would shift every
        // later flag.
        this.first = in.readByte() != 0;
        this.second = in.readByte() != 0;
        this.third = in.readByte() != 0;
        this.fourth = in.readByte() != 0;
    }

    public int describeContents() {
        // 0 declares that the parcel holds no special objects, such as file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel target, int flags) {
        target.writeByte(first ? (byte)1 : 0);
        target.writeByte(second ? (byte)1 : 0);
        target.writeByte(third ? (byte)1 : 0);
        target.writeByte(fourth ? (byte)1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        // The getClass comparison rejects null and every other type before the field checks.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            ToggleFlags other = (ToggleFlags) obj;
            if (first != other.first) return false;
            if (second != other.second) return false;
            if (third != other.third) return false;
            if (fourth != other.fourth) return false;
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = first ? 1 : 0;
        result = 31 * result + (second ? 1 : 0);
        result = 31 * result + (third ? 1 : 0);
        result = 31 * result + (fourth ? 1 : 0);
        return result;
    }

    public static final Parcelable.Creator<ToggleFlags> CREATOR = new Parcelable.Creator<ToggleFlags>() {
        public ToggleFlags createFromParcel(Parcel in) {
            return new ToggleFlags(in);
        }

        public ToggleFlags[] newArray(int size) {
            return new ToggleFlags[size];
        }
    };
}
