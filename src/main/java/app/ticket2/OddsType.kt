/*
 * Holds an odds type's id, name and value and writes them to an Android Parcel. The id is written
 * as a presence flag (0 for null) followed by the int, while both strings are written directly.
 * createFromParcel reads them back in that same order.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable

data class OddsType(
    val oddsID: Int? = null,
    val name: String? = null,
    val value: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (oddsID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(oddsID)
        }
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<OddsType> {
        override fun createFromParcel(parcel: Parcel): OddsType {
            return OddsType(
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OddsType?> {
            return arrayOfNulls(size)
        }
    }
}
