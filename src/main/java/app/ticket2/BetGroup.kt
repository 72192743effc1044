/*
 * Holds a group of preview bets with its group name and odds, and moves it across Android Parcels.
 * writeToParcel writes a presence flag, then the list size and each PreviewBet, then the group
 * string, then a flagged odds double. createFromParcel must read in exactly that order.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable

data class BetGroup(
    val betType: List<PreviewBet>? = null,
    val group: String? = null,
    val odds: Double? = null
) : Parcelable {
    /**
     * The companion is named CREATOR so that Android finds the static CREATOR field that every
     * Parcelable must provide.
     */
    companion object CREATOR : Parcelable.Creator<BetGroup> {
        override fun createFromParcel(parcel: Parcel): BetGroup {
            return BetGroup(
                parcel.run {
                    // A flag of 0 means a null list. Otherwise a size follows, then that many
                    // bets, each read by PreviewBet's creator. That creator must consume exactly
                    // what PreviewBet.writeToParcel wrote, or every later field shifts.
                    if (readInt() == 0) null else {
                        val size = readInt()
                        ArrayList<PreviewBet>(size).apply {
                            repeat(size) {
                                add(PreviewBet.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
                parcel.readString(),
                parcel.run { if (readInt() != 0) readDouble() else null }
            )
        }

        override fun newArray(size: Int): Array<BetGroup?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A list of two bets is written as 1, 2, then the fields of each bet in turn.
        betType.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { it.writeToParcel(out, flags) }
            }
        }
        out.writeString(group)
        // The flag lets a null odds survive, since writeDouble has no null form.
        odds.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
    }

    override fun toString(): String = "Group(betType=$betType, group=$group, odds=$odds)"
}
