/*
 * Holds one bet's value, sum, number and marked flag, and lets Android pass it between components
 * as a Parcelable; createFromParcel must read the fields in the same order writeToParcel writes
 * them.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable

data class BetInfo(
        val betValue: Double,
        val betSum: Double,
        val number: Int,
        val marked: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeDouble(betValue)
        writeDouble(betSum)
        writeInt(number)
        // The boolean is written as an int, and reading treats any nonzero value as true.
        writeInt(if (marked) 1 else 0)
    }

    class Creator : Parcelable.Creator<BetInfo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            BetInfo(readDouble(), readDouble(), readInt(), readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<BetInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetInfo> = Creator()
    }
}
