/*
 * Carries a bet option's optional id, name and mutable value across a Parcel, along with an extra
 * oddState that is not parcelled.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable

data class BetOption(
    val id: Int?,
    val name: String?,
    var value: String?
) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel; a recreated option always starts at 0.
     */
    var oddState: Int = 0

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Presence flag, followed by the id only when it is set
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeString(value)
    }

    class Creator : Parcelable.Creator<BetOption> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            BetOption(
                if (readInt() == 0) null else readInt(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BetOption>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetOption> = Creator()
    }
}
