/*
 * Holds the nullable fields of one preview bet: result, scores, live data, market, odds, timing
 * and ids. It moves them across Android Parcels and derives a market map and a copy check.
 * Nullable ints, the boolean, the Result enum and the odds are each written as a 0/1 presence flag
 * followed by the value. Strings are written bare, since writeString accepts null. dateTime goes
 * through Java serialization. createFromParcel must read every field in the same order that
 * writeToParcel writes it, because the Parcel carries no field names.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.PrematchSport
import fortuna.core.ticket.data.Result
import org.joda.time.DateTime

data class PreviewBet(
        val infoID: Int? = null,
        val result: Result? = null,
        val score: String? = null,
        val liveScore: String? = null,
        val liveActual: String? = null,
        val liveTime: String? = null,
        val liveInfo: String? = null,
        val sellingOddsValue: String? = null,
        val active: Boolean? = null,
        val name: String? = null,
        val subname: String? = null,
        val marketId: String? = null,
        val sport: String? = null,
        @get:PrematchSport val icon: String? = null,
        val action: String? = null,
        @SerializedName("dateTimeZonedTime") val dateTime: DateTime? = null,
        val odds: OddsType? = null,
        val notice: String? = null,
        @SerializedName("actionEventId") val actionEventId: String? = null,
        val channelId: Int? = null,
        val itemId: Int? = null,
        val builtBetId: String? = null,
        val legId: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PreviewBet> {
        override fun createFromParcel(parcel: Parcel): PreviewBet {
            // Local helpers read a presence flag first, then the value. A written false arrives as
            // the pair 1, 0 and decodes to false, while a lone 0 decodes to null. readStringNull
            // is only a plain readString.
            fun Parcel.readIntNull() = if (readInt() == 0) null else readInt()
            fun Parcel.readBooleanNull() = if (readInt() == 0) null else readInt() != 0
            fun Parcel.readStringNull() = readString()
            // A null written by writeSerializable reads back as null, so the cast is to the
            // nullable type.
            fun Parcel.readDateTimeNull() = readSerializable() as DateTime?
            return PreviewBet(
                    infoID = parcel.readIntNull(),
                    result = parcel.run { if (readInt() == 0) null else Result.valueOf(readString()) },
                    score = parcel.readStringNull(),
                    liveScore = parcel.readStringNull(),
                    liveActual = parcel.readStringNull(),
                    liveTime = parcel.readStringNull(),
                    liveInfo = parcel.readStringNull(),
                    sellingOddsValue = parcel.readStringNull(),
                    active = parcel.readBooleanNull(),
                    name = parcel.readStringNull(),
                    subname = parcel.readStringNull(),
                    marketId = parcel.readStringNull(),
                    sport = parcel.readStringNull(),
                    icon = parcel.readStringNull(),
                    action = parcel.readStringNull(),
                    dateTime = parcel.readDateTimeNull(),
                    odds = parcel.run { if (readInt() == 0) null else OddsType.createFromParcel(this) },
                    notice = parcel.readStringNull(),
                    actionEventId = parcel.readStringNull(),
                    channelId = parcel.readIntNull(),
                    itemId = parcel.readIntNull(),
                    builtBetId = parcel.readString(),
                    legId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreviewBet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order here is the read order in createFromParcel, field by field. Inserting or
     * reordering a field on one side alone breaks every field after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        infoID.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        // The enum is stored by its name and rebuilt with Result.valueOf when read.
        result.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(it.name)
            }
        }
        out.writeString(score)
        out.writeString(liveScore)
        out.writeString(liveActual)
        out.writeString(liveTime)
        out.writeString(liveInfo)
        out.writeString(sellingOddsValue)
        // Writes 0 for null, 1, 1 for true, and 1, 0 for false.
        active.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        out.writeString(name)
        out.writeString(subname)
        out.writeString(marketId)
        out.writeString(sport)
        out.writeString(icon)
        out.writeString(action)
        // The DateTime is written through Java serialization rather than as a flagged primitive.
        out.writeSerializable(dateTime)
        // After the flag, the odds object writes its own fields, and OddsType.createFromParcel
        // reads them back.
        odds.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(notice)
        out.writeString(actionEventId)
        // channelId and itemId use the same flag-then-value layout as infoID.
        channelId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        itemId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        // These two strings come last and are read with plain readString calls.
        out.writeString(builtBetId)
        out.writeString(legId)
    }

    override fun describeContents(): Int = 0

    /**
     * Builds a new HashMap on each access. A key appears only when its source field is non-null.
     * For example, marketId "42" with subname null gives {marketId=42}.
     */
    val marketData: Map<String, String>
        get() {
            return hashMapOf<String, String>().apply {
                marketId?.let {
                    put("marketId", it)
                }
                subname?.let {
                    put("marketName", it)
                }
            }
        }

    /**
     * The result is true only when active is exactly true and dateTime is set and lies after the
     * current time. A null dateTime falls through the elvis to false, so a bet with no time can
     * never be copied.
     */
    val isCopyLegPossible
        get(): Boolean {
            return active == true && dateTime?.isAfterNow ?: false
        }

    /**
     * The text begins with "PreviewBetType" rather than the class name, which matters to anything
     * that matches on it.
     */
    override fun toString(): String =
            "PreviewBetType(infoID=$infoID, result=$result, score=$score, liveScore=$liveScore" +
                    ", liveActual=$liveActual, liveTime=$liveTime, liveInfo=$liveInfo" +
                    ", sellingOddsValue=$sellingOddsValue, active=$active, name=$name, subname=$subname" +
                    ", marketId=$marketId, sport=$sport, icon=$icon, action=$action, dateTime=$dateTime" +
                    ", odds=$odds, notice=$notice, actionEventId=$actionEventId, channelId=$channelId" +
                    ", itemId=$itemId, builtBetId=$builtBetId, legId=$legId)"
}
