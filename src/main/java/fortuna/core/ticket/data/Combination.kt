/*
 * Describes one combination with an optional name, bet value, rate, prize and result, and parcels
 * it so that each null survives. Each non-string field is written as a 0/1 presence marker,
 * followed by the value only when it is present, and createFromParcel reads them back in the same
 * fixed order.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable

data class Combination(
    val name: String? = null,
    val betValue: Double? = null,
    val rate: Double? = null,
    val prize: Double? = null,
    val result: Result? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(name)

        // The also block returns the non-null value, so the elvis branch writes 0 only when
        // betValue is null; for example, 2.5 writes 1 and then 2.5.
        betValue?.also {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        rate?.also {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        prize?.also {
            writeInt(1)
            writeDouble(it)
        } ?: writeInt(0)

        result?.also {
            writeInt(1)
            // Result is stored by its name and rebuilt with valueOf on read.
            writeString(it.name)
        } ?: writeInt(0)
    }

    class Creator : Parcelable.Creator<Combination> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Combination(
                readString(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else readDouble(),
                if (readInt() == 0) null else Result.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Combination>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Combination> = Creator()
    }
}
