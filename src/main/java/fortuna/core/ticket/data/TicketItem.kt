/*
 * Holds one selection on a bet ticket. Gson fills it from JSON, where eventId may also arrive as
 * matchId and selectedOdd is read from selectedOdds, and it travels between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor share one field order. Each nullable
 * number, the nested BetOption and the kind are preceded by a 0/1 presence flag, while strings are
 * written directly. eventKind and marketName are computed from the stored fields on every read.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketItem(
    val info: Int? = null,
    val itemId: Int? = null,
    val sport: String? = null,
    val sportId: Int? = null,
    val competition: String? = null,
    val competitionId: Int? = null,
    val group: String? = null,
    @PrematchSport
    val ikonaApp: String? = null,
    @SerializedName("selectedOdds")
    val selectedOdd: BetOption? = null,
    val name: String? = null,
    val subName: String? = null,
    val notice: String? = null,
    val selectedId: Int? = null,
    @SerializedName(value = "eventId", alternate = ["matchId"])
    val eventId: String? = null,
    val active: Boolean = false,
    val channelId: Int? = null,
    val isReflex: Boolean? = null,
    val builtBetId: String? = null,
    val kind: TicketKind? = null,
) : Parcelable {
    /**
     * Classifies the event by the first character of eventId; null when eventId is null, and an
     * empty eventId throws on it[0].
     */
    val eventKind: TicketKind? get() = eventId?.let {
        TicketKind.byFirstLetter(it[0])
    }
    /**
     * Joins subName and notice with one space: "Winner" and "1st half" give "Winner 1st half", a
     * null subName gives " 1st half" with a leading space, and both null give an empty string.
     */
    val marketName: String
        get() {
            val sb = StringBuilder()
            subName?.let { sb.append(it) }
            notice?.let { sb.append(" ").append(it) }
            return sb.toString()
        }
    /**
     * Reads fields in exactly the order writeToParcel writes them; arguments evaluate left to
     * right, so each presence flag is read before its value, and any change on one side must be
     * mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BetOption.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else TicketKind.valueOf(parcel.readString() as String),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(info)
        }

        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }

        parcel.writeString(sport)

        if (sportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sportId)
        }

        parcel.writeString(competition)

        if (competitionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(competitionId)
        }
        parcel.writeString(group)
        parcel.writeString(ikonaApp)
        if (selectedOdd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedOdd.writeToParcel(parcel, flags)
        }

        parcel.writeString(name)
        parcel.writeString(subName)

        parcel.writeString(notice)

        if (selectedId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedId)
        }

        parcel.writeString(eventId)
        parcel.writeInt(if (active) 1 else 0)

        if (channelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelId)
        }

        // A nullable Boolean takes two ints: flag 0 means null, otherwise the second int is 1 for
        // true and 0 for false.
        if (isReflex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReflex) 1 else 0)
        }

        parcel.writeString(builtBetId)
        // kind travels as its enum name, so the constructor's valueOf throws if the parcel holds a
        // name TicketKind no longer has.
        if (kind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(kind.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Kotlin exposes it as the static CREATOR field Android looks up to rebuild
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<TicketItem> {
        override fun createFromParcel(parcel: Parcel): TicketItem {
            return TicketItem(parcel)
        }

        override fun newArray(size: Int): Array<TicketItem?> {
            return arrayOfNulls(size)
        }
    }
}
