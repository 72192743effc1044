/*
 * Collects top-level extensions for Android UI code and for ticket models. The LiveData, Flow,
 * ViewModel and ViewPager helpers wrap lifecycle-bound observation and coroutine launching, and
 * the Intent helper builds a chooser limited to activities that pass a filter. The rest converts
 * SSBT ticket data into the app's ticket types. toTicket maps an SsbtTicketInfo field by field,
 * using the enum mappers for mode, channel, result and currency and the private list helpers for
 * groups, legs and items. toTicketUi and toTicketPreviewUi flatten ticket data into a
 * LightTicketPreview.
 */
@file:JvmName("ExtensionsKt")

package cz.pelvalin.fortuna

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalPriceFormatted
import cz.pelvalin.fortuna.model.navipro.ticket.getTotalTakingFormatted
import cz.pelvalin.fortuna.repository.TranslationsRepository
import melnotro.jalvedor3.LightTicketPreview
import app.core.TextFormatter
import app.ticket2.BetGroup
import app.ticket2.Leg2
import app.ticket2.OddsType
import app.ticket2.PlacedBetGroup
import app.ticket2.PreviewBet
import app.ticket2.SsbtTicketInfo
import app.ticket2.TicketInfo
import fortuna.core.jalvedor.model.StationKind
import fortuna.core.jalvedor.model.jalvedor.LegResult
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.jalvedor.model.navipro.SalesChannel
import fortuna.core.jalvedor.model.navipro.SsbtCurrency
import fortuna.core.jalvedor.model.navipro.SsbtResult
import fortuna.core.jalvedor.model.navipro.SsbtTicketType
import fortuna.core.jalvedor.model.navipro.TicketStatus
import fortuna.core.ticket.data.BetOption
import fortuna.core.ticket.data.CurrencyCode
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.Result
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Emits a pair of the latest values once both sources hold a non-null value.
 */
fun <A, B> LiveData<A>.zipWith(stream: LiveData<B>): LiveData<Pair<A, B>> {
    // Each observer combines its own new value with the other source's current value. Once both
    // are non-null, every later change on either side emits a fresh pair.
    val result = MediatorLiveData<Pair<A, B>>()

    result.addSource(this) {
        if (it != null && stream.value != null) {
            result.value = Pair(it, stream.value!!)
        }
    }

    result.addSource(stream) {
        if (it != null && this.value != null) {
            result.value = Pair(this.value!!, it)
        }
    }

    return result
}

/**
 * Returns a property delegate whose afterChange runs after every assignment without comparing old
 * and new values. Setting an equal value still calls requestModelBuild on this controller.
 */
fun <T> EpoxyController.requestModelBuildOnChange(initialValue: T): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            requestModelBuild()
        }
    }

/**
 * Collection starts each time the owner reaches state and is cancelled when it drops below it.
 * With the default RESUMED it stops in onPause and restarts in onResume. collectLatest cancels a
 * still-running collect block when a newer value arrives.
 */
fun <T> Flow<T>.collectLatestWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    collect: suspend (value: T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            collectLatest(collect)
        }
    }
}

fun Intent.createFilteredChooser(
    context: Context,
    filter: (ResolveInfo) -> Boolean
): Intent {
    // Flag 0 asks the package manager for every activity that can handle this intent; the caller's
    // filter then narrows the list.
    val availableActivities = context.packageManager.queryIntentActivities(
        this,
        0
    ).filter(filter)

    return if (availableActivities.isNotEmpty()) {
        // Each match gets its own copy of the intent, pinned to that package and activity class.
        val targetedIntents = availableActivities.map {
            (this.clone() as Intent).apply {
                setPackage(it.activityInfo.packageName)
                setClassName(it.activityInfo.packageName, it.activityInfo.name)
            }
        }.toMutableList()

        // The chooser needs one base intent, so the last targeted intent becomes the base and the
        // rest go in as EXTRA_INITIAL_INTENTS. With three matches, one is the base and two are
        // extras. With no match, the plain unfiltered chooser is returned.
        val chooserIntent = Intent.createChooser(targetedIntents.removeAt(targetedIntents.size - 1), null)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedIntents.toTypedArray())
        chooserIntent
    } else {
        Intent.createChooser(this, null)
    }
}


/**
 * The game time as a match's detail shows it: trimmed, null when nothing is left.
 */
fun formatGameTime(gameTime: String): String? = gameTime.trim().takeIf { it.isNotEmpty() }

fun formatBonusPercentage(bonusPercentage: Double?): String? {
    return bonusPercentage?.let {
        // Values above 1.0 are read as a multiplier: 1.15 gives (1.15 - 1.0) × 100, rounded to 15,
        // so the text is "15 %". Values of 1.0 or less, and null, give null.
        val isRelativeBonusPercentage = it > 1.0

        if (isRelativeBonusPercentage) {
            val valueInPercentageBonus = (it - 1.0) * 100

            "${valueInPercentageBonus.roundToInt()} %"
        } else null
    }
}

/**
 * SOLO and AKO share the SIMPLE key when the ticket is simple. Any mode not listed here, such as
 * NONE, yields null.
 */
fun TicketMode.toTranslatedModeName(isSimpleTypeOfTicket: Boolean, translations: TranslationsRepository): String? {
    return when (this) {
        TicketMode.SOLO -> translations.translate(if (isSimpleTypeOfTicket) "ticket.modeSIMPLE" else "ticket.modeSOLO")
        TicketMode.AKO -> translations.translate(if (isSimpleTypeOfTicket) "ticket.modeSIMPLE" else "ticket.modeAKO")
        TicketMode.COMBI -> translations.translate("ticket.modeCOMBI")
        TicketMode.FALC -> translations.translate("ticket.modeFALC")
        TicketMode.EXPERT -> translations.translate("ticket.modeEXPERT")
        TicketMode.PROFI -> translations.translate("ticket.modePROFI")
        TicketMode.BACK_PASSING -> translations.translate("ticket.modeBACK_PASSING")
        TicketMode.SYSTEM -> translations.translate("ticket.modeSYSTEM")
        else -> null
    }
}

/**
 * Pairs with putUri, which stores the URI as its string form; this parses it back. A missing key
 * gives null.
 */
fun Bundle.getUri(key: String): Uri? {
    return getString(key)?.let { Uri.parse(it) }
}

fun Uri.isFtnplUri(): Boolean {
    return this.scheme == "ftnpl"
}

/**
 * Checks whether the activity is landscape
 *
 * @return true, if orientation is Landscape. False otherwise.
 */
fun Activity.isActivityLandscape() = resources.configuration.isLandscape()

/**
 * Checks whether the device orientation is landscape
 *
 * @return true, if orientation is Landscape. False otherwise.
 */
fun Configuration.isLandscape() = orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * True for the empty string and for strings made only of whitespace.
 */
fun String.isBlankString() = trim().matches("\\s*".toRegex())

fun Uri.isHtcmdUri(): Boolean {
    return this.scheme == "htcmd"
}

/**
 * With a context, the task runs in viewModelScope plus that context; with null, it uses the
 * scope's own context. Either way the job is cancelled when the ViewModel is cleared.
 */
fun ViewModel.launch(context: CoroutineContext? = null, task: suspend () -> Unit): Job =
    context?.let {
        viewModelScope.launch(context) { task() }
    } ?: viewModelScope.launch { task() }

/**
 * Only page selection is forwarded, and the scroll callbacks are left empty. The listener is added
 * and never removed, so each call registers one more.
 */
fun ViewPager.onPageSelected(onSelected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) = onSelected(position)

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    })
}

fun Bundle.putUri(key: String, uri: Uri?) {
    putString(key, uri?.toString())
}

/**
 * FROM_HTML_MODE_LEGACY on API 24 and newer behaves like the older one-argument call, so both
 * branches strip markup the same way.
 */
fun String.htmlToPlainText(): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this).toString()
    }

/**
 * Each non-null argument replaces that field on a copy, leaving the receiver unchanged, while null
 * arguments keep the field as it is. For 10:30:45 with minute = 0, the result is 10:00:45. setCopy
 * throws for out-of-range values such as hour 24.
 */
fun DateTime.withOptionalFields(
    hour: Int? = null,
    minute: Int? = null,
    second: Int? = null
): DateTime {
    var result = this
    hour?.let {
        result = result.hourOfDay().setCopy(it)
    }

    minute?.let {
        result = result.minuteOfHour().setCopy(it)
    }

    second?.let {
        result = result.secondOfMinute().setCopy(it)
    }

    return result
}

/**
 * Goes through TextViewCompat, so one call covers API levels both with and without the resId-only
 * setTextAppearance.
 */
fun TextView.setTextAppearance(resId: Int) {
    TextViewCompat.setTextAppearance(this, resId)
}

/**
 * Builds the compact preview from a full ticket. The accepted station kind becomes the origin,
 * SSBT or SB, and stays null when the kind is unknown.
 */
internal fun TicketInfo.toTicketUi(origin: String) = LightTicketPreview(
    getTotalPriceFormatted(),
    getTotalTakingFormatted(),
    ticketID,
    status,
    kind,
    origin,
    shortCode,
    acceptedKind?.toTicketOrigin(),
    currency
)

/**
 * A missing total price is shown as 0.0, and the accepted-kind origin is always null here.
 */
internal fun TicketPreview.toTicketPreviewUi(origin: String) = LightTicketPreview(
    TextFormatter.formatAmountSpaced(totalPrice ?: 0.0, true, true),
    TextFormatter.formatAmountSpaced(totalPrize, true, true),
    ticketID,
    status,
    kind,
    origin,
    shortCode,
    null,
    currencyCode
)

/**
 * paymentKind and currency both come from the same currency mapping. Loyalty points mean POINTS;
 * any other or missing currency means CREDIT. Kind is always MAIN.
 */
internal fun SsbtTicketInfo.toTicket() =
    TicketInfo(
        group = groups.toBetGroups(legs),
        ticketID = id,
        shortCode = shortCode,
        kind = TicketKind.MAIN,
        mode = type?.toTicketMode(),
        acceptedKind = salesChannel?.toStationKind(),
        status = result?.toTicketStatus(),
        dateTime = placementTime,
        cashedTimeZonedTime = payoutTime,
        username = customerUsername,
        totalBetValue = payin,
        totalPrice = stakeTotal,
        totalTaking = grossWin,
        totalWin = potentialWinning,
        handlingChargeRatio = placementProcessingFeeRate,
        handlingChargeValue = placementProcessingFeeAmount,
        resultedTimeZonedTime = evaluatedTime,
        paymentKind = if (currency?.toCurrencyCode() == CurrencyCode.LOYALTY_POINT) PaymentKind.POINTS else PaymentKind.CREDIT,
        currency = currency?.toCurrencyCode(),
        totalOddsValue = oddsTotal,
        items = legs.toTicketItems(),
        bonusAmount = bonusesSummary?.bonusAmount,
        bonusPercentage = bonusesSummary?.bonusPercentage,
    )

/**
 * Only SSBT maps to SSBT; every other station kind, including BRANCH and INET, becomes SB.
 */
fun StationKind.toTicketOrigin(): TicketOrigin =
    if (this == StationKind.SSBT) TicketOrigin.SSBT else TicketOrigin.SB

/**
 * VOIDED and CANCELED both become CANCELED, and WAITING becomes ACCEPTED.
 */
fun SsbtResult.toTicketStatus(): TicketStatus = when (this) {
    SsbtResult.WINNING -> TicketStatus.WINNING
    SsbtResult.LOSING -> TicketStatus.NON_WINNING
    SsbtResult.VOIDED -> TicketStatus.CANCELED
    SsbtResult.WAITING -> TicketStatus.ACCEPTED
    SsbtResult.CANCELED -> TicketStatus.CANCELED
    SsbtResult.PAID_OUT -> TicketStatus.CASHED
    SsbtResult.EXPIRED -> TicketStatus.EXPIRED
    SsbtResult.EARLY_CASH_OUT -> TicketStatus.EARLY_CASHED
    SsbtResult.PREPARED -> TicketStatus.PREPARED
}

/**
 * GROUP_COMBI and LEG_COMBI both collapse into COMBI. NONE keeps its own mode, and values not
 * listed give null.
 */
fun SsbtTicketType.toTicketMode(): TicketMode? = when (this) {
    SsbtTicketType.SOLO -> TicketMode.SOLO
    SsbtTicketType.AKO -> TicketMode.AKO
    SsbtTicketType.GROUP_COMBI -> TicketMode.COMBI
    SsbtTicketType.LEG_COMBI -> TicketMode.COMBI
    SsbtTicketType.FALC -> TicketMode.FALC
    SsbtTicketType.EXPERT -> TicketMode.EXPERT
    SsbtTicketType.PROFI -> TicketMode.PROFI
    SsbtTicketType.NONE -> TicketMode.NONE
    else -> null
}

fun SalesChannel.toStationKind(): StationKind? = when (this) {
    SalesChannel.RETAIL -> StationKind.BRANCH
    SalesChannel.WEB_ONLINE -> StationKind.INET
    SalesChannel.MOBILE_ONLINE -> StationKind.MOBILE
    SalesChannel.TOUCH_ONLINE -> StationKind.TOUCH
    SalesChannel.SSBT -> StationKind.SSBT
    SalesChannel.SMS -> StationKind.SMS
    SalesChannel.TELE -> StationKind.TELE
    SalesChannel.TV -> StationKind.TV
    SalesChannel.ATM -> StationKind.ATM
    SalesChannel.MX_BRANCH -> StationKind.MX_BRANCH
    SalesChannel.SLOT -> StationKind.SLOT
}

fun SsbtCurrency.toCurrencyCode(): CurrencyCode? = when (this) {
    SsbtCurrency.PLN -> CurrencyCode.PLN
    SsbtCurrency.CZK -> CurrencyCode.CZK
    SsbtCurrency.EUR -> CurrencyCode.EUR
    SsbtCurrency.RON -> CurrencyCode.RON
    SsbtCurrency.HRK -> CurrencyCode.HRK
    SsbtCurrency.LOYALTY_POINT -> CurrencyCode.LOYALTY_POINT
    else -> null
}

/**
 * VOIDED counts as NON_WINNING just like LOSING, and LOCKED becomes FROZEN.
 */
fun LegResult.toLegResult(): Result = when (this) {
    LegResult.WINNING -> Result.WINNING
    LegResult.VOIDED -> Result.NON_WINNING
    LegResult.LOSING -> Result.NON_WINNING
    LegResult.LOCKED -> Result.FROZEN
    LegResult.UNKNOWN -> Result.UNRESOLVED
}

/**
 * Without placed groups, all legs go into one unnamed group with no odds, so the result always
 * holds at least one group, even when legs is null. Otherwise each placed group is mapped on its
 * own.
 */
private fun List<PlacedBetGroup>?.toBetGroups(legs: List<Leg2>?): List<BetGroup> {
    return if (isNullOrEmpty()) {
        return listOf(
            BetGroup(
                betType = legs?.toLegs(),
                group = null,
                odds = null
            )
        )
    } else this.orEmpty().map { it.toLegGroup() }
}

fun PlacedBetGroup.toLegGroup() = BetGroup(
    betType = legs?.toLegs(),
    group = name,
    odds = oddsPlaced
)

/**
 * A null leg list stays null rather than becoming an empty list.
 */
private fun List<Leg2>?.toTicketItems(): List<TicketItem>? = this?.map { it.toTicketItem() }

/**
 * A missing placed odds value becomes the text "0.0", and the option's first argument is left
 * null.
 */
fun Leg2.toTicketItem() = TicketItem(
    sport = sportName,
    competition = tournamentName,
    selectedOdd = BetOption(
        null,
        selectionName,
        oddsPlaced?.toString() ?: "0.0"
    ),
    name = fixtureName,
    subName = marketName,
)

private fun List<Leg2>?.toLegs(): List<PreviewBet>? = this?.map { it.toLeg() }

/**
 * Uses the same "0.0" fallback as toTicketItem, and a missing leg result stays null.
 */
fun Leg2.toLeg() = PreviewBet(
    odds = OddsType(
        name = selectionName,
        value = oddsPlaced?.toString() ?: "0.0",
    ),
    name = fixtureName,
    subname = marketName,
    result = result?.toLegResult(),
    dateTime = startTime,
    notice = marketOutcomeResult,
    actionEventId = marketOutcomeResult,
    icon = sportCategory,
    sport = sportName,
    action = tournamentName,
)
