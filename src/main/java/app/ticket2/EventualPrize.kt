/*
 * Carries an optional prize count and min/max range and writes it to an Android Parcel and reads
 * it back. Each field is written as an int presence flag, 0 for null and 1 otherwise, followed by
 * the value when present. The CREATOR reads the flags and values in the same count, min, max
 * order.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable

data class EventualPrize(
    val count: Int? = null,
    val min: Double? = null,
    val max: Double? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }

        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(min)
        }

        if (max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(max)
        }
    }

    companion object CREATOR : Parcelable.Creator<EventualPrize> {
        /**
         * Reads must follow writeToParcel exactly, because reordering either side shifts every
         * later value.
         */
        override fun createFromParcel(parcel: Parcel): EventualPrize {
            return EventualPrize(
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                (if (parcel.readInt() == 0) null else parcel.readDouble()),
                (if (parcel.readInt() == 0) null else parcel.readDouble())
            )
        }

        override fun newArray(size: Int): Array<EventualPrize?> {
            return arrayOfNulls(size)
        }
    }
}
