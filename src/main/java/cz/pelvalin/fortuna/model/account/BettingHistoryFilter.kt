package cz.pelvalin.fortuna.model.account

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.config.data.Configuration
import fortuna.core.ticket.data.TicketMode
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * status, kind, mode and channel are bitmasks built from the flag constants below; 0 means no flag
 * is set. The calendars are null when no bound is given.
 */
data class BettingHistoryFilter(
    var calendarFrom: Calendar? = null,
    var calendarTo: Calendar? = null,
    var status: Int = 0,
    var kind: Int = 0,
    var mode: Int = 0,
    var channel: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BettingHistoryFilter> = Creator()

        /**
         * Each status flag is a distinct single bit, so several can be combined, though the
         * parsing code sets at most one at a time.
         */
        private const val STATUS_ALL = (1 shl 0)
        private const val STATUS_CASHED = (1 shl 1)
        private const val STATUS_PENDING = (1 shl 2)
        private const val STATUS_LOST = (1 shl 3)
        private const val STATUS_CASH_OUT = (1 shl 4)
        private const val STATUS_CANCELED = (1 shl 5)

        /**
         * Kind bits for main, live, egames and saved tickets; createDefaultFilter seeds them from
         * the configured ticket kinds.
         */
        private const val KIND_MAIN = (1 shl 0)
        private const val KIND_LIVE = (1 shl 1)
        private const val KIND_EGAMES = (1 shl 2)
        private const val KIND_SAVED = (1 shl 3)
        /**
         * Mode bits; setMode may set SOLO and AKO together when solo covers AKO.
         */
        private const val MODE_SOLO = (1 shl 0)
        private const val MODE_AKO = (1 shl 1)
        private const val MODE_COMBI = (1 shl 2)
        private const val MODE_OTHER = (1 shl 3)
        private const val MODE_SYS = (1 shl 4)
        private const val MODE_FALC = (1 shl 5)
        /**
         * Channel bits; CHANNEL_ALL takes priority over the others in channelEnum.
         */
        private const val CHANNEL_ALL = (1 shl 0)
        private const val CHANNEL_WEB = (1 shl 1)
        private const val CHANNEL_MOBILE = (1 shl 2)
        private const val CHANNEL_RETAIL_SHOP = (1 shl 3)
        /**
         * Query parameter names recognised in the URI; any other parameter name is ignored.
         */
        private const val QUERY_TICKET_FROM = "from"
        private const val QUERY_TICKET_TO = "to"
        private const val QUERY_TICKET_STATE = "state"
        private const val QUERY_TICKET_TYPE = "type"
        private const val QUERY_TICKET_MODE = "mode"
        private const val QUERY_TICKET_CHANNEL = "channel"
        /**
         * Recognised parameter values; the match is exact and case-sensitive, and unmatched values
         * leave the related flags cleared.
         */
        private const val QUERY_VALUE_ALL = "ALL"
        private const val QUERY_VALUE_CASHED = "CASHED"
        private const val QUERY_VALUE_PENDING = "PENDING"
        private const val QUERY_VALUE_LOST = "LOST"
        private const val QUERY_VALUE_CASHOUT = "CASHOUT"
        private const val QUERY_VALUE_CANCELED = "CANCELED"
        private const val QUERY_VALUE_MAIN = "MAIN"
        private const val QUERY_VALUE_LIVE = "LIVE"
        private const val QUERY_VALUE_EGAME = "IVG"
        private const val QUERY_VALUE_SAVED = "SAVED"
        /**
         * These mode values are public, unlike the other query values, so other code can reuse
         * them.
         */
        const val QUERY_VALUE_SOLO = "SOLO"
        const val QUERY_VALUE_AKO = "AKO"
        const val QUERY_VALUE_COMBI = "COMBI"
        const val QUERY_VALUE_OTHER = "OTHER"
        const val QUERY_VALUE_SYSTEM = "SYSTEM"
        const val QUERY_VALUE_FALC = "FALC"
        private const val QUERY_VALUE_WEB = "WEB"
        private const val QUERY_VALUE_MOBILE = "MOBILE"
        private const val QUERY_VALUE_SHOP = "SHOP"

        /**
         * Fallback ticket kinds used when no configuration is available; with these the default
         * kind mask is MAIN|LIVE|SAVED = 1|2|8 = 11.
         */
        private val DEFAULT_TICKET_KINDS = arrayOf(
            "M",
            "L",
            "S"
        )

        @SuppressLint("SimpleDateFormat")
        fun createBettingHistoryFilter(uri: Uri, soloCoversAko: Boolean): BettingHistoryFilter? {
            val queryParameterNames: Set<String> = uri.queryParameterNames
            if (queryParameterNames.isNotEmpty()) {
                val filter = createDefaultFilter(
                    ConfigurationManager.getConfiguration()
                )
                // Iterates over a copy of the parameter name set; duplicate names appear once, and
                // for a repeated parameter getQueryParameter yields only the first value.
                for (queryParameterName in ArrayList(queryParameterNames)) {
                    when (queryParameterName) {
                        QUERY_TICKET_FROM -> {
                            // Expects eight digits: year, month, day. The calendar is set to the
                            // start of that day in the default time zone.
                            val dateFormat = SimpleDateFormat("yyyyMMdd")
                            var calendarFrom: Calendar? = null
                            try {
                                calendarFrom = Calendar.getInstance()
                                calendarFrom.time = dateFormat.parse(uri.getQueryParameter(queryParameterName))
                            } catch (e: ParseException) {
                                calendarFrom = null
                            }
                            filter.calendarFrom = calendarFrom
                        }
                        QUERY_TICKET_TO -> {

                            // Same parsing rules as the "from" bound.
                            val dateFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
                            var calendarTo: Calendar? = null
                            try {
                                calendarTo = Calendar.getInstance()
                                calendarTo.time = dateFormat.parse(uri.getQueryParameter(queryParameterName))
                            } catch (e: ParseException) {
                                calendarTo = null
                            }
                            filter.calendarTo = calendarTo
                        }
                        // Exactly one status is kept: each branch clears the whole mask first, and
                        // an unknown value leaves status 0, which statusEnum also reports as null.
                        QUERY_TICKET_STATE -> when (uri.getQueryParameter(queryParameterName)) {
                                QUERY_VALUE_ALL -> filter.setStatus(true, false, false, false, false, false)
                                QUERY_VALUE_CASHED -> filter.setStatus(false, true, false, false, false, false)
                                QUERY_VALUE_PENDING -> filter.setStatus(false, false, true, false, false, false)
                                QUERY_VALUE_LOST -> filter.setStatus(false, false, false, true, false, false)
                                QUERY_VALUE_CASHOUT -> filter.setStatus(false, false, false, false, true, false)
                                QUERY_VALUE_CANCELED -> filter.setStatus(false, false, false, false, false, true)
                                else -> filter.setStatus(false, false, false, false, false, false)
                        }
                        QUERY_TICKET_TYPE -> {
                            // Accepts a comma-separated list; dropLastWhile removes trailing empty
                            // pieces, so "MAIN,LIVE," gives two tokens. Unknown tokens are
                            // skipped, and an empty value gives kind 0, for which isKindSet is
                            // false.
                            val types = (uri.getQueryParameter(queryParameterName) ?: "").split(",".toRegex()).dropLastWhile { it.isEmpty() }

                            var main = false
                            var live = false
                            var egames = false
                            var saved = false
                            for (type in types) {
                                when (type) {
                                    QUERY_VALUE_MAIN -> main = true
                                    QUERY_VALUE_LIVE -> live = true
                                    QUERY_VALUE_EGAME -> egames = true
                                    QUERY_VALUE_SAVED -> saved = true
                                }
                            }
                            filter.setKind(main, live, egames, saved)
                        }
                        QUERY_TICKET_MODE -> {
                            // Comma-separated like "type"; unknown tokens are ignored.
                            val modes = (uri.getQueryParameter(queryParameterName) ?: "").split(",".toRegex()).dropLastWhile { it.isEmpty() }

                            var solo = false
                            var ako = false
                            var combi = false
                            var other = false
                            var system = false
                            var falc = false
                            for (mode in modes) {
                                when (mode) {
                                    QUERY_VALUE_SOLO -> solo = true
                                    QUERY_VALUE_AKO -> ako = true
                                    QUERY_VALUE_COMBI -> combi = true
                                    QUERY_VALUE_OTHER -> other = true
                                    QUERY_VALUE_SYSTEM -> system = true
                                    QUERY_VALUE_FALC -> falc = true
                                }
                            }
                            // With soloCoversAko, a SOLO token sets both SOLO and AKO bits and an
                            // AKO token alone sets neither.
                            filter.setMode(solo, ako, combi, other, system, falc, soloCoversAko)
                        }
                        QUERY_TICKET_CHANNEL -> {
                            // Only one channel is accepted, not a list; an unknown value leaves
                            // channel 0, which channelEnum reports as null, as it does for ALL.
                            var channel = uri.getQueryParameter(queryParameterName)
                            var channelAll = false
                            var channelMobile = false
                            var channelWeb = false
                            var channelShop = false
                            when (channel) {
                                QUERY_VALUE_ALL -> channelAll = true
                                QUERY_VALUE_MOBILE -> channelMobile = true
                                QUERY_VALUE_WEB -> channelWeb = true
                                QUERY_VALUE_SHOP -> channelShop = true
                            }
                            filter.setChannels(channelAll, channelWeb, channelMobile, channelShop)
                        }
                    }
                }
                return filter
            }
            return null
        }


        /**
         * Builds the starting filter: no dates, status ALL, channel ALL, mode 0 and kinds taken
         * from the configuration's available ticket kinds, or from DEFAULT_TICKET_KINDS when the
         * configuration is null.
         */
        fun createDefaultFilter(configuration: Configuration?): BettingHistoryFilter {
            var main = false
            var live = false
            var egames = false
            var saved = false
            for (kind in configuration?.availableTicketKinds ?: DEFAULT_TICKET_KINDS) {
                when (kind) {
                    "M" -> main = true
                    "L" -> live = true
                    "E" -> egames = true
                    "S" -> saved = true
                    else -> throw RuntimeException("Unknown ticketKind $kind")
                }
            }
            val filter = BettingHistoryFilter()
            filter.calendarFrom = null
            filter.calendarTo = null
            filter.setStatus(true, false, false, false, false, false)
            filter.setKind(main, live, egames, saved)
            filter.setChannels(true, false, false, false)
            return filter
        }

    }

    class Creator : Parcelable.Creator<BettingHistoryFilter> {
        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other mixes up the fields.
         */
        override fun createFromParcel(parcel: Parcel): BettingHistoryFilter {
            return BettingHistoryFilter(
                parcel.readSerializable() as Calendar?,
                parcel.readSerializable() as Calendar?,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BettingHistoryFilter?> {
            return arrayOfNulls(size)
        }
    }

    fun hasStatusAll(): Boolean {
        return isMaskSet(status, STATUS_ALL)
    }

    fun hasStatusCashed(): Boolean {
        return isMaskSet(status, STATUS_CASHED)
    }

    fun hasStatusPending(): Boolean {
        return isMaskSet(status, STATUS_PENDING)
    }

    fun hasStatusLost(): Boolean {
        return isMaskSet(status, STATUS_LOST)
    }

    fun hasStatusCashOut(): Boolean {
        return isMaskSet(status, STATUS_CASH_OUT)
    }

    fun hasStatusCanceled(): Boolean {
        return isMaskSet(status, STATUS_CANCELED)
    }

    val isModeSolo: Boolean
        get() = isMaskSet(mode, MODE_SOLO)
    val isModeAko: Boolean
        get() = isMaskSet(mode, MODE_AKO)
    val isModeCombi: Boolean
        get() = isMaskSet(mode, MODE_COMBI)
    val isModeOther: Boolean
        get() = isMaskSet(mode, MODE_OTHER)
    val isModeSystem: Boolean
        get() = isMaskSet(mode, MODE_SYS)
    val isModeFalc: Boolean
        get() = isMaskSet(mode, MODE_FALC)
    /**
     * Builds a fresh list on each access, in the fixed order SOLO, AKO, COMBI, SYSTEM, FALC, then
     * the three modes that the OTHER flag expands to. An empty mask gives an empty list.
     */
    val modeEnum: MutableList<TicketMode>
        get() {
            val modes: MutableList<TicketMode> = ArrayList()
            if (isModeSolo) {
                modes.add(TicketMode.SOLO)
            }
            if (isModeAko) {
                modes.add(TicketMode.AKO)
            }
            if (isModeCombi) {
                modes.add(TicketMode.COMBI)
            }
            if (isModeSystem) {
                modes.add(TicketMode.SYSTEM)
            }
            if (isModeFalc) {
                modes.add(TicketMode.FALC)
            }
            if (isModeOther) {
                // OTHER has no single enum value, so it expands to three ticket modes.
                modes.add(TicketMode.BACK_PASSING)
                modes.add(TicketMode.EXPERT)
                modes.add(TicketMode.PROFI)
            }
            return modes
        }
    /**
     * Returns at most one status: flags are checked in order ALL, cashed, pending, lost, cash out,
     * canceled and the first set flag wins. ALL and an empty mask both give null, meaning no
     * status restriction.
     */
    val statusEnum: TicketStatus?
        get() {
            var ticketFilter: TicketStatus? = null
            if (hasStatusAll()) {
                // not needed
            } else if (hasStatusCashed()) {
                ticketFilter = TicketStatus.CASHED
            } else if (hasStatusPending()) {
                // The pending filter is sent as ACCEPTED.
                ticketFilter = TicketStatus.ACCEPTED
            } else if (hasStatusLost()) {
                ticketFilter = TicketStatus.NON_WINNING
            } else if (hasStatusCashOut()) {
                ticketFilter = TicketStatus.EARLY_CASHOUT
            } else if (hasStatusCanceled()) {
                ticketFilter = TicketStatus.CANCELED
            }
            return ticketFilter
        }
    /**
     * True when at least one kind bit is set.
     */
    val isKindSet: Boolean
        get() = kind != 0

    val isKindMain: Boolean
        get() = isMaskSet(kind, KIND_MAIN)
    val isKindLive: Boolean
        get() = isMaskSet(kind, KIND_LIVE)
    val isKindEgames: Boolean
        get() = isMaskSet(kind, KIND_EGAMES)
    val isKindSaved: Boolean
        get() = isMaskSet(kind, KIND_SAVED)
    fun hasChannelAll(): Boolean {
        return isMaskSet(channel, CHANNEL_ALL)
    }

    fun hasChannelWeb(): Boolean {
        return isMaskSet(channel, CHANNEL_WEB)
    }

    fun hasChannelMobile(): Boolean {
        return isMaskSet(channel, CHANNEL_MOBILE)
    }

    fun hasChannelRetailShop(): Boolean {
        return isMaskSet(channel, CHANNEL_RETAIL_SHOP)
    }

    /**
     * Same priority scheme as statusEnum: ALL or no flag gives null, otherwise the first of web,
     * mobile, retail shop that is set is returned.
     */
    val channelEnum: StationKind?
        get() {
            var channelEnum: StationKind? = null
            if (hasChannelAll()) {
                // not needed
            } else if (hasChannelWeb()) {
                channelEnum = StationKind.INET
            } else if (hasChannelMobile()) {
                channelEnum = StationKind.MOBILE
            } else if (hasChannelRetailShop()) {
                channelEnum = StationKind.BRANCH
            }
            return channelEnum
        }

    fun setStatus(all: Boolean, cashed: Boolean, pending: Boolean, lost: Boolean, cashOut: Boolean, canceled: Boolean) {
        // Each set* method rebuilds its mask from zero, so flags not passed as true are cleared.
        status = 0
        if (all) {
            status = status or STATUS_ALL
        }
        if (cashed) {
            status = status or STATUS_CASHED
        }
        if (pending) {
            status = status or STATUS_PENDING
        }
        if (lost) {
            status = status or STATUS_LOST
        }
        if (cashOut) {
            status = status or STATUS_CASH_OUT
        }
        if (canceled) {
            status = status or STATUS_CANCELED
        }
    }

    fun setKind(main: Boolean, live: Boolean, egames: Boolean, saved: Boolean) {
        kind = 0
        if (main) {
            kind = kind or KIND_MAIN
        }
        if (live) {
            kind = kind or KIND_LIVE
        }
        if (egames) {
            kind = kind or KIND_EGAMES
        }
        if (saved) {
            kind = kind or KIND_SAVED
        }
    }

    fun setMode(solo: Boolean, ako: Boolean, combi: Boolean, other: Boolean, system: Boolean, falc: Boolean, soloCoversAko: Boolean) {
        mode = 0
        // When solo covers AKO, the ako argument is ignored: solo=true gives MODE_SOLO|MODE_AKO =
        // 1|2 = 3, and solo=false leaves both bits clear.
        if (soloCoversAko) {
            if (solo) {
                mode = mode or MODE_SOLO or MODE_AKO
            }
        } else {
            if (solo) {
                mode = mode or MODE_SOLO
            }
            if (ako) {
                mode = mode or MODE_AKO
            }
        }

        if (combi) {
            mode = mode or MODE_COMBI
        }
        if (other) {
            mode = mode or MODE_OTHER
        }
        if (system) {
            mode = mode or MODE_SYS
        }
        if (falc) {
            mode = mode or MODE_FALC
        }
    }

    fun setChannels(all: Boolean, web: Boolean, mobile: Boolean, shop: Boolean) {
        channel = 0
        if (all) {
            channel = channel or CHANNEL_ALL
        }
        if (web) {
            channel = channel or CHANNEL_WEB
        }
        if (mobile) {
            channel = channel or CHANNEL_MOBILE
        }
        if (shop) {
            channel = channel or CHANNEL_RETAIL_SHOP
        }
    }

    private fun isMaskSet(mask: Int, value: Int): Boolean {
        // The infix and binds tighter than >, so this tests (mask and value) > 0. All flags use
        // bits 0 to 5 and stay positive. Example: mask 3 with MODE_AKO 2 gives 2, which is true.
        return mask and value > 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order written here must match Creator.createFromParcel; a null calendar is
        // written as null and read back as null.
        dest.writeSerializable(calendarFrom)
        dest.writeSerializable(calendarTo)
        dest.writeInt(status)
        dest.writeInt(kind)
        dest.writeInt(mode)
        dest.writeInt(channel)
    }

    /**
     * Compares the four masks exactly, but the calendars only by year and day of year, so two
     * times on the same day are equal. Two null bounds are equal, while null and non-null are not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BettingHistoryFilter
        if (status != other.status) return false
        if (kind != other.kind) return false
        if (mode != other.mode) return false
        if (channel != other.channel) return false
        calendarFrom?.let { calendarFrom ->
            other.calendarFrom?.let { otherCalendarFrom ->
                if (calendarFrom[Calendar.YEAR] != otherCalendarFrom[Calendar.YEAR])
                    return false
                if (calendarFrom[Calendar.DAY_OF_YEAR] != otherCalendarFrom[Calendar.DAY_OF_YEAR])
                    return false
            } ?: return false
        } ?: run {
            if (other.calendarFrom != null) return false
        }
        calendarTo?.let { calendarTo ->
            other.calendarTo?.let { otherCalendarTo ->
                if (calendarTo[Calendar.YEAR] != otherCalendarTo[Calendar.YEAR])
                    return false
                if (calendarTo[Calendar.DAY_OF_YEAR] != otherCalendarTo[Calendar.DAY_OF_YEAR])
                    return false
            } ?: return false
        } ?: run {
            if (other.calendarTo != null) return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes the calendars from the same year and day-of-year fields that equals compares, so
        // equal filters get equal hash codes; a null bound contributes 0.
        var result = calendarFrom?.let { 31 * it[Calendar.YEAR] + it[Calendar.DAY_OF_YEAR] } ?: 0
        result = 31 * result + (calendarTo?.let { 31 * it[Calendar.YEAR] + it[Calendar.DAY_OF_YEAR] } ?: 0)
        result = 31 * result + status
        result = 31 * result + kind
        result = 31 * result + mode
        result = 31 * result + channel
        return result
    }
}
