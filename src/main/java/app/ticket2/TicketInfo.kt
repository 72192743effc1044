/*
 * TicketInfo holds one betting ticket as mostly nullable fields, filled by Gson (which maps the
 * JSON key dateTimeZoned onto dateTime), and derives percentages, a polling period and several
 * yes/no checks from those fields. It moves between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and CREATOR reads them back in that same
 * order straight into the constructor's positional arguments. Most nullable fields are preceded by
 * an int flag, 0 for null and 1 for present. Adding, removing or reordering a field therefore
 * needs matching edits on both sides, or every later read lands on the wrong bytes.
 */
package app.ticket2

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.BetInfo
import fortuna.core.ticket.data.Combination
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode

import org.joda.time.DateTime

/**
 * kind is the only constructor parameter without a default, so every caller must pass it, even as
 * null. isTicketScanned is the only non-null field and defaults to false.
 */
data class TicketInfo(
    val group: List<BetGroup>? = null,
    val totalPrice: Double? = null,
    val totalTaking: Double? = null,
    val totalWin: Double? = null,
    val eventualPrize: List<EventualPrize>? = null,
    val acceptedKind: StationKind? = null,
    val extraChargeRatio: Double? = null,
    val sellingPrice: Double? = null,
    val sellingStatus: Int? = null,
    val totalOddsValue: Double? = null,
    val extraChargeValue: Double? = null,
    val items: List<TicketItem>? = null,
    val handlingChargeRatio: Double? = null,
    val handlingChargeValue: Double? = null,
    val totalBetValue: Double? = null,
    val combinations: List<Combination>? = null,
    val currency: CurrencyCode? = null,
    val ticketID: String? = null,
    val status: TicketStatus? = null,
    val kind: TicketKind?,
    val mode: TicketMode? = null,
    @SerializedName("dateTimeZoned")
    val dateTime: DateTime? = null,
    val clientID: Int? = null,
    val nickname: String? = null,
    val username: String? = null,
    val protectionCode: String? = null,
    val paymentKind: PaymentKind? = null,
    val totalPointsPayValue: Int? = null,
    val shortCode: String? = null,
    val resultedTimeZonedTime: DateTime? = null,
    val cashedTimeZonedTime: DateTime? = null,
    val betInfos: List<BetInfo>? = null,
    val bonusAmount: Double? = null,
    val bonusPercentage: Double? = null,
    val cancelAllowed: Boolean? = null,
    val shared: Boolean? = null,
    val inspirationsCount: Int? = null,
    val isTicketScanned: Boolean = false
) : Parcelable {

    // Multiplies by 100, then toInt truncates toward zero: a ratio of 0.125 gives 12.5 and then
    // 12. A null ratio gives 0 rather than null.
    val handlingChargeRatioInPercent: Int
        get() = handlingChargeRatio?.times(100)?.toInt() ?: 0

    // Returns the complement of the ratio, so 0.1 gives 0.9. A null ratio stays null instead of
    // being treated as zero.
    val handlingChargeRatioReversed: Double?
        get() = handlingChargeRatio?.let { 1 - it }

    // The branches are tried in order, so the first match wins. Example: status null,
    // sellingStatus 22, kind MAIN skips the first two branches and matches the third, giving
    // REFRESH_5_SECS.
    val refreshPeriod: Int
        get() = when {
            // CASHED, EARLY_CASHED and NON_WINNING win over every other field, so such a ticket
            // gets REFRESH_NONE whatever its selling status or kind.
            status in listOf(TicketStatus.CASHED, TicketStatus.EARLY_CASHED, TicketStatus.NON_WINNING) -> REFRESH_NONE
            // With selling status 20, only LIVE and MAIN get a period. Any other kind, including a
            // null kind, gets REFRESH_NONE here and never reaches the LIVE check below.
            sellingStatus == 20 -> when (kind) {
                TicketKind.LIVE -> REFRESH_5_SECS
                TicketKind.MAIN -> REFRESH_30_SECS
                else -> REFRESH_NONE
            }
            // Reached only when status is not one of the three above and sellingStatus is not 20.
            // A null sellingStatus and a null status both fall through to the 30-second default
            // unless kind is LIVE.
            sellingStatus in listOf(21, 22, 23) || kind == TicketKind.LIVE -> REFRESH_5_SECS
            else -> REFRESH_30_SECS
        }

    // A null list and an empty list both give false.
    fun hasCombinations(): Boolean = combinations?.isNotEmpty() == true

    // True when at least one group is present, or when the ticket was accepted at an SSBT station
    // even with no groups.
    fun hasValidData(): Boolean =
        group?.isNotEmpty() == true || acceptedKind == StationKind.SSBT

    // A null mode differs from all three excluded modes, so it gives true.
    fun hasWinInfo(): Boolean =
        mode != TicketMode.SOLO && mode != TicketMode.AKO && mode != TicketMode.FALC

    fun isEarlyCashedOut(): Boolean =
        status == TicketStatus.EARLY_WINNING || status == TicketStatus.EARLY_CASHED

    // A null sellingStatus becomes 0, matches the first test and gives true without the list
    // check. A positive status gives true unless it is in the list, so 12 gives false and 20 gives
    // true.
    val isEcAvailableSellingStatus: Boolean
        get() = (sellingStatus ?: 0) <= 0 || sellingStatus !in
                listOf(5, 10, 11, 12, 13, 14, 15, 16)

    /**
     * @return true if ticket is system bet and [bet] is in its first "T" group, false otherwise.
     */
    fun isSystemBetFix(bet: PreviewBet): Boolean = mode == TicketMode.SYSTEM &&
            group?.firstOrNull { it.group == GROUP_T }?.betType?.contains(bet) == true

    // The return inside the inlined forEach leaves the whole function on the first active bet
    // option. Null groups, null betType lists and an active value of null are all passed over, so
    // the result is false.
    fun isTicketImportable(): Boolean {
        group?.forEach { it.betType?.forEach { betOption -> if (betOption.active == true) return true } }
        return false
    }

    // Returns 0 because nothing written below is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each BetGroup is written by calling its own writeToParcel, with no class name in front.
        // The reader must therefore build it with BetGroup.CREATOR directly and cannot use
        // readParcelable.
        if (group == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(group.size)
            for (o in group) {
                o.writeToParcel(out, flags)
            }
        }
        if (totalPrice == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(totalPrice)
        }
        if (totalTaking == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(totalTaking)
        }
        if (totalWin == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(totalWin)
        }
        if (eventualPrize == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(eventualPrize.size)
            for (o in eventualPrize) {
                o.writeToParcel(out, flags)
            }
        }
        // Enums are written as their name strings and restored with valueOf. Renaming an enum
        // constant breaks reading of any parcel written under the old name.
        if (acceptedKind == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(acceptedKind.name)
        }
        if (extraChargeRatio == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(extraChargeRatio)
        }
        if (sellingPrice == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(sellingPrice)
        }
        if (sellingStatus == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(sellingStatus)
        }
        if (totalOddsValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(totalOddsValue)
        }
        if (extraChargeValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(extraChargeValue)
        }
        // writeParcelable puts the class name before each item, which is why the reader has to
        // supply a class loader to read it back.
        if (items == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(items.size)
            for (i in items) {
                out.writeParcelable(i, flags)
            }
        }
        if (handlingChargeRatio == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(handlingChargeRatio)
        }
        if (handlingChargeValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(handlingChargeValue)
        }
        if (totalBetValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(totalBetValue)
        }
        if (combinations == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(combinations.size)
            for (c in combinations) {
                out.writeParcelable(c, flags)
            }
        }
        if (currency == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(currency.name)
        }
        // No presence flag is written here, because writeString records null itself and readString
        // returns it.
        out.writeString(ticketID)
        if (status == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        if (kind == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(kind.name)
        }
        if (mode == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(mode.name)
        }
        // writeSerializable also encodes null, so the three DateTime fields need no flag.
        out.writeSerializable(dateTime)
        if (clientID == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(clientID)
        }
        out.writeString(nickname)
        out.writeString(username)
        out.writeString(protectionCode)
        if (paymentKind == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(paymentKind.name)
        }
        if (totalPointsPayValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(totalPointsPayValue)
        }
        out.writeString(shortCode)
        out.writeSerializable(resultedTimeZonedTime)
        out.writeSerializable(cashedTimeZonedTime)
        if (betInfos == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(betInfos.size)
            for (b in betInfos) {
                out.writeParcelable(b, flags)
            }
        }
        if (bonusAmount == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(bonusAmount)
        }
        if (bonusPercentage == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(bonusPercentage)
        }
        // A nullable Boolean needs two ints: the presence flag, then 1 for true or 0 for false.
        if (cancelAllowed == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (cancelAllowed) 1 else 0)
        }
        if (shared == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (shared) 1 else 0)
        }
        if (inspirationsCount == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(inspirationsCount)
        }
        // This field cannot be null, so a single int with no flag is enough, and it must stay the
        // last value read.
        out.writeInt(if (isTicketScanned) 1 else 0)
    }

    companion object {
        /**
         * REFRESH_NONE is -1, kept apart from the two positive periods. Those periods are 5,000
         * and 30,000, matching milliseconds for the periods their names give.
         */
        const val REFRESH_NONE = -1
        const val REFRESH_5_SECS = 5_000
        const val REFRESH_30_SECS = 30_000
        const val EC_GONE = -1
        const val EC_UNAVAILABLE = 0
        const val EC_AVAILABLE = 1

        /**
         * The group code that isSystemBetFix searches for with firstOrNull, so only the first
         * group with code "T" is checked.
         */
        private const val GROUP_T = "T"

        @JvmField val CREATOR: Parcelable.Creator<TicketInfo> = object : Parcelable.Creator<TicketInfo> {
            override fun createFromParcel(`in`: Parcel): TicketInfo {
                // The arguments are positional and are evaluated left to right, so their order is
                // also the read order. Each one must line up with both the constructor parameter
                // and the matching write in writeToParcel.
                val ticket = TicketInfo(
                    if (`in`.readInt() == 0)
                        null
                    else {
                        // The list size follows the presence flag, mirroring the writer, and is
                        // also used as the ArrayList's starting capacity.
                        val size = `in`.readInt()
                        val group = ArrayList<BetGroup>(size)
                        for (i in 0 until size) {
                            // Uses BetGroup.CREATOR directly because the writer put no class name
                            // in front of each group.
                            group.add(BetGroup.CREATOR.createFromParcel(`in`))
                        }
                        group
                    },
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0)
                        null
                    else {
                        val size = `in`.readInt()
                        val eventualPrize = ArrayList<EventualPrize>(size)
                        for (i in 0 until size) {
                            eventualPrize.add(EventualPrize.CREATOR.createFromParcel(`in`))
                        }
                        // Built the same way as group, because EventualPrize is also written
                        // through its own writeToParcel.
                        eventualPrize
                    },
                    if (`in`.readInt() == 0) null else StationKind.valueOf(`in`.readString()),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0)
                        null
                    else {
                        val size = `in`.readInt()
                        val i = ArrayList<TicketItem>(size)
                        for (j in 0 until size) {
                            // The class loader of TicketInfo resolves the class names that
                            // writeParcelable wrote. readParcelable yields a nullable value that
                            // is added to the list as is.
                            i.add(`in`.readParcelable(TicketInfo::class.java.classLoader))
                        }
                        i
                    },
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0)
                        null
                    else {
                        val size = `in`.readInt()
                        val combinations = ArrayList<Combination>(size)
                        for (j in 0 until size) {
                            // The Combination entries are read the same way as the TicketItem
                            // entries above.
                            combinations.add(`in`.readParcelable(TicketInfo::class.java.classLoader))
                        }
                        combinations
                    },
                    if (`in`.readInt() == 0) null else CurrencyCode.valueOf(`in`.readString()),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else TicketStatus.valueOf(`in`.readString()),
                    if (`in`.readInt() == 0) null else TicketKind.valueOf(`in`.readString()),
                    if (`in`.readInt() == 0) null else TicketMode.valueOf(`in`.readString()),
                    `in`.readSerializable() as DateTime?,
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else PaymentKind.valueOf(`in`.readString()),
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    `in`.readString(),
                    `in`.readSerializable() as DateTime?,
                    `in`.readSerializable() as DateTime?,
                    if (`in`.readInt() == 0)
                        null
                    else {
                        val size = `in`.readInt()
                        val betInfo = ArrayList<BetInfo>(size)
                        for (i in 0 until size) {
                            // The BetInfo entries are read the same way as the TicketItem entries
                            // above.
                            betInfo.add(`in`.readParcelable(TicketInfo::class.java.classLoader))
                        }
                        betInfo
                    },
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else `in`.readInt(),
                    `in`.readInt() != 0
                )
                // By this point every value writeToParcel wrote has been read, the final one being
                // the isTicketScanned int.
                return ticket
            }

            // Returns an array of nulls that the Parcel framework fills in when it reads a typed
            // array.
            override fun newArray(size: Int): Array<TicketInfo?> = arrayOfNulls(size)
        }
    }
}
