/*
 * Builds text for display: Spannable subtitles and match lines with colour and icon spans, date
 * headers and account expiration messages drawn from the translations repository, number, amount
 * and card-number strings, accent-insensitive search highlighting, and a host allow-list check for
 * URIs. The object keeps no state. The hasText extension is the shared emptiness test, and it
 * treats the literal string "null" as empty. appendMatchLine clears the builder it is given before
 * writing, and the participant and flag wrappers only fix some of its arguments. formatNumber does
 * the work for both amount helpers.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

/**
 * Formatter of text.
 */
@Suppress("TooManyFunctions")
object TextFormatter {
    /**
     * Returns the object itself, so callers can reach it through an instance property.
     */
    val instance: TextFormatter get() = this

    /**
     * Builds a spannable subtitle from the market value and up to three further terms, separated by " | ".
     *
     * @param marketValue full market value text
     * @param first first term
     * @param second second term
     * @param third third term
     * @return styled subtitle
     */
    @Suppress("detekt:UseIfInsteadOfWhen")
    fun buildSubtitle(
        context: Context,
        marketValue: String?,
        first: String?,
        second: String?,
        third: String?
    ): Spannable {
        // Each part gets the " | " prefix only when the builder already holds text. For example, a
        // null market value with first "A" and second "B" gives "A | B", with no leading
        // separator.
        val builder = SpannableStringBuilder()
            .apply {
                // Only the market value is coloured. The span covers exactly its characters, so
                // the separators and terms appended after it keep the default colour.
                marketValue
                    ?.takeIf { it.hasText() }
                    ?.let {
                        val styledMarketValue = SpannableString(it)
                        styledMarketValue.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.marketValueColor
                                )
                            ),
                            0,
                            it.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        append(styledMarketValue)
                    }

                if (first.hasText()) {
                    when {
                        isNotEmpty() -> append(" | ").append(first)
                        else -> append(first)
                    }
                }

                if (second.hasText()) {
                    when {
                        isNotEmpty() -> append(" | ").append(second)
                        else -> append(second)
                    }
                }

                if (third.hasText()) {
                    when {
                        isNotEmpty() -> append(" | ").append(third)
                        else -> append(third)
                    }
                }
            }

        return builder
    }

    /**
     * Writes the team names and the versus icon without any stream icons.
     */
    @SuppressWarnings("detekt:LongParameterList")
    fun appendMatchParticipants(
        context: Context,
        builder: SpannableStringBuilder,
        home: String?,
        homeShort: String?,
        away: String?,
        awayShort: String?
    ) = appendMatchLine(context, builder, home, homeShort, away, awayShort, false, false)

    /**
     * Formats the match line.
     *
     * @param hasLiveStream - add live stream icon
     * @param hasAudioStream - add audio stream icon
     */
    @Suppress("LongMethod")
    @SuppressWarnings("detekt:CyclomaticComplexMethod")
    fun appendMatchLine(
        context: Context,
        builder: SpannableStringBuilder,
        home: String?,
        homeShort: String?,
        away: String?,
        awayShort: String?,
        hasLiveStream: Boolean,
        hasAudioStream: Boolean
    ): SpannableStringBuilder {
        // Blank values and the literal "null" become null here, so the branches below only check
        // for null.
        val homeTeam = home.takeIf { it.hasText() }
        val homeTeamShort = homeShort.takeIf { it.hasText() }
        val awayTeam = away.takeIf { it.hasText() }
        val awayTeamShort = awayShort.takeIf { it.hasText() }

        // Anything already in the builder is removed, so "append" here really means replace.
        builder.clear()
        // When both names are present they are joined with a slash, e.g. "Home/HM". Otherwise
        // whichever one exists is used, and with neither nothing is written.
        when {
            homeTeam != null && homeTeamShort != null ->
                builder.append(homeTeam).append("/").append(homeTeamShort)

            homeTeam != null ->
                builder.append(homeTeam)

            homeTeamShort != null ->
                builder.append(homeTeamShort)

            else -> Unit
        }

        // The away side is written after a versus icon, and the icon is added only when the home
        // part wrote something.
        if (awayTeam != null || awayTeamShort != null) {
            val currentLength = builder.length
            if (currentLength > 0) {
                val drawable = ImageSpan(
                    context,
                    R.drawable.ic_versus,
                    ImageSpan.ALIGN_BASELINE
                )

                // Appends space, no-break space, space and puts the image over the middle
                // character. With "Home" (length 4), the span covers index 5 to 6, the no-break
                // space.
                builder.append(" \u00A0 ").setSpan(
                    drawable,
                    currentLength + 1,
                    currentLength + 2,
                    0
                )
            }

            when {
                awayTeam != null && awayTeamShort != null ->
                    builder.append(awayTeam).append("/").append(awayTeamShort)

                awayTeam != null ->
                    builder.append(awayTeam)

                awayTeamShort != null ->
                    builder.append(awayTeamShort)

                else -> Unit
            }
        }

        // The audio icon is added before the live icon, so when both flags are set the line ends
        // audio icon, then live icon. Each icon is skipped when the builder is still empty.
        if (hasAudioStream) {
            val currentLength = builder.length
            if (currentLength > 0) {
                val drawable = ImageSpan(
                    context,
                    R.drawable.ic_audiostream_small,
                    ImageSpan.ALIGN_BASELINE
                )

                builder.append(" \u00A0 ").setSpan(
                    drawable,
                    currentLength + 1,
                    currentLength + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        if (hasLiveStream) {
            val currentLength = builder.length
            if (currentLength > 0) {
                val drawable = ImageSpan(
                    context,
                    R.drawable.ic_livestream_small,
                    ImageSpan.ALIGN_BASELINE
                )

                builder.append(" \u00A0 ").setSpan(
                    drawable,
                    currentLength + 1,
                    currentLength + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }

    /**
     * Writes the full names only, with no short names, plus the requested stream icons.
     */
    fun appendLineWithFlags(
        context: Context,
        builder: SpannableStringBuilder,
        home: String?,
        away: String?,
        hasLiveStream: Boolean,
        hasAudioStream: Boolean
    ) = appendMatchLine(context, builder, home, null, away, null, hasLiveStream, hasAudioStream)

    fun formatDateHeader(
        translations: TranslationsRepository,
        time: DateTime?,
        suffix: String?
    ): String {
        // The day and time come from TimeFormatter and are upper-cased as a whole. The suffix is
        // added afterwards, so it keeps its own case.
        val result = TimeFormatter.formatDayAndTime(translations, time)
            .uppercase()

        return when {
            suffix != null -> "$result | $suffix"
            else -> result
        }
    }

    fun expirationMessage(time: DateTime?, translations: TranslationsRepository): String {
        // A null time becomes 0, which the first branch below turns into the general message.
        val date = time?.millis ?: 0
        val now = Calendar.getInstance()

        return when {
            date == 0L -> translations.get("account.expiration.snackbar.general")
            // Any expiry time already in the past is reported with the "today" wording.
            date < now.timeInMillis -> translations.format("account.expiration.snackbar", " " + translations.get("account.expiration.snackbar.today"))
            else -> {
                val diff = date - Calendar.getInstance().timeInMillis
                // toDays truncates, and one is added, so an expiry 36 hours ahead gives 1 + 1 = 2
                // days, while anything under 24 hours ahead gives 1, which means "tomorrow".
                val preliminaryDays = TimeUnit.MILLISECONDS.toDays(diff) + 1
                // From 2 to 30 days the count goes into the quantity-aware translation, both as
                // the number that selects the form and as the value shown. Beyond 30 days the
                // general message is used.
                when (preliminaryDays) {
                    1L -> translations.format("account.expiration.snackbar", " " + translations.get("account.expiration.snackbar.tomorrow"))
                    in Long.MIN_VALUE..30L -> translations.format("account.expiration.snackbar", " " + translations.formatQuantity("account.expiration.snackbar.day", preliminaryDays.toInt(), preliminaryDays.toInt()))
                    else -> translations.get("account.expiration.snackbar.general")
                }
            }
        }
    }

    /**
     * The cut keeps exactly maxLength characters before the ellipsis, so the result can be longer
     * than maxLength. Null or short text comes back unchanged.
     */
    fun ellipsize(text: String?, ellipsis: String, maxLength: Int): String? =
        if (text != null && text.length > maxLength) text.substring(0, maxLength) + ellipsis else text

    /** Formats a number by adding a space as a grouping separator: 1234567 -> 1 234 567 */
    fun formatWithSpaces(count: Int): String {
        // Starts from the US format and swaps only the grouping separator, so the output never
        // depends on the device locale.
        val result = NumberFormat.getInstance(Locale.US) as DecimalFormat
        val symbols = result.decimalFormatSymbols
        symbols.groupingSeparator = ' '
        result.decimalFormatSymbols = symbols
        return result.format(count)
    }

    fun formatCardNumber(number: String?): String {
        // Only 13-character input is grouped, as 1, 3, 3, 3 and 3 characters: "1234567890123"
        // becomes "1 234 567 890 123". Any other length, or null, gives an empty string.
        return number?.takeIf { it.length == 13 }?.run {
            val block1 = substring(0, 1)
            val block2 = substring(1, 4)
            val block3 = substring(4, 7)
            val block4 = substring(7, 10)
            val block5 = substring(10)
            return@run "$block1 $block2 $block3 $block4 $block5"
        }.orEmpty()
    }

    fun String?.hasText(): Boolean {
        // The literal text "null" counts as no text, as well as null and the empty string.
        return !isNullOrEmpty() && this != "null"
    }

    fun joinWithSeparator(first: String?, second: String?, joint: String) =
        when {
            // The joint appears only when both sides have text. Otherwise the side that has text
            // is returned alone, and with neither an empty string is returned.
            first.hasText() && second.hasText() -> "$first$joint$second"
            first.hasText() -> first.orEmpty()
            second.hasText() -> second.orEmpty()
            else -> ""
        }

    fun stripAccents(itemTitle: String): String {
        val nfdNormalizedString: String = Normalizer.normalize(itemTitle, Normalizer.Form.NFD)
        // NFD splits letters such as "é" into a base letter and a combining mark, and removing
        // every \p{M} mark leaves "e".
        return Regex("\\p{M}").replace(nfdNormalizedString, "")
    }

    fun highlightSearchMatch(
        context: Context,
        titleTextView: TextView,
        itemTitle: String,
        searchedText: String,
        highlightColor: Int,
        normalColor: Int
    ) {
        // strip out accent characters to highlight characters with accent
        val itemTitleNormalized = stripAccents(itemTitle)
        val searchedTextNormalized = stripAccents(searchedText)
        // Both the title and the query are stripped of accents and lower-cased before the search,
        // so "cafe" matches "Café". The index found in the stripped title is then used on the
        // original title.
        val startIndex = itemTitleNormalized.lowercase(Locale.getDefault())
            .indexOf(searchedTextNormalized.lowercase(Locale.getDefault()))
        // The spans go on the original, accented title, so the user sees the original text.
        val spannable = SpannableString(itemTitle)
        if (startIndex != -1) {
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        highlightColor
                    )
                ),
                startIndex,
                startIndex + searchedTextNormalized.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The text before and after the match gets the normal colour only when it is
            // non-empty. When there is no match, no span is set at all.
            if (startIndex > 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, normalColor)),
                    0,
                    startIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (startIndex + searchedTextNormalized.length < itemTitle.length) {
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, normalColor)),
                    startIndex + searchedTextNormalized.length,
                    itemTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        titleTextView.text = spannable
    }

    fun isUrlAllowed(
        allowedAddresses: List<String>,
        uri: Uri
    ): Boolean {
        (uri.host ?: return false).also { host ->
            // handle '*' domain
            val filteredAddresses = allowedAddresses.filter {
                // Empty entries are skipped. Each remaining entry allows the URI if any rule
                // matches, and the method returns true at the first match.
                it.isNotEmpty()
            }
            filteredAddresses.forEach {
                var uriAddress = it
                // A leading "*." means the host itself or any of its subdomains: "*.example.com"
                // allows "example.com" and "a.example.com".
                val requireDomainMatch = uriAddress.startsWith("*.")
                if (requireDomainMatch) uriAddress = uriAddress.replace("*.", "")

                // address may or may not contain scheme
                val containsScheme = Uri.parse(uriAddress).host != null
                // An entry without a scheme borrows the scheme of the URI being checked, so that
                // Uri.parse can extract a host from it.
                if (!containsScheme) uriAddress = uri.scheme + "://$uriAddress"
                val uriAddressUri = Uri.parse(uriAddress)
                // An entry with a path or a query must equal the whole URI. An entry with only a
                // host is compared by host alone.
                val containsPath = !uriAddressUri.path.isNullOrEmpty() || uriAddressUri.query != null
                uriAddressUri.host.also { allowedHost ->
                    val matchesOnGivenDomainCriteria =
                        if (requireDomainMatch && allowedHost != null) {
                            // The dot before allowedHost stops "badexample.com" from matching
                            // "*.example.com".
                            host == allowedHost || host.endsWith(".$allowedHost")
                        } else {
                            if (containsPath) uri == uriAddressUri else host == allowedHost
                        }
                    if (matchesOnGivenDomainCriteria) return true
                }
            }
        }

        // Reached when the URI has a host but no entry matched, including when the list is empty.
        return false
    }

    fun formatNumber(
        value: Double,
        groupingSeparator: Char? = null,
        decimalSeparator: Char = '.',
        forceDecimals: Boolean = false
    ): String {
        // Decimals appear only when forced or when the value has a non-zero fractional part.
        val isDecimalsUsed = forceDecimals || value - value.toLong() != 0.0

        var pattern = ""
        val symbols = DecimalFormatSymbols()

        // A grouping separator puts groups of three into the pattern. Without one the pattern has
        // no grouping, so the default symbol is never used.
        if (groupingSeparator != null) {
            symbols.groupingSeparator = groupingSeparator
            pattern += "#,"
        }

        pattern += "##0"

        // Decimals always show two places. For example, 1234.5 with a space separator gives
        // pattern "#,##0.00" and "1 234.50", and 1234567.0 unforced gives "##0" and "1234567".
        if (isDecimalsUsed) {
            pattern += ".00"
            symbols.decimalSeparator = decimalSeparator
        }

        // The symbols are set after construction so that they replace the default locale symbols
        // that DecimalFormat would otherwise use.
        val formatter = DecimalFormat(pattern)
        formatter.decimalFormatSymbols = symbols
        return formatter.format(value)
    }

    /** Formats money amount, e.g. 1234.5 -> 1234.50 or 1234567.0 -> 1234567 */
    fun formatAmount(value: Double, forceDecimals: Boolean) = formatNumber(value, forceDecimals = forceDecimals)

    /** Formats money amount, e.g. 1234.5 -> 1 234.50 or 1234567.0 -> 1 234 567 */
    fun formatAmountSpaced(value: Double, spaced: Boolean, forceDecimals: Boolean) = formatNumber(
        value,
        groupingSeparator = if (spaced) ' ' else null,
        forceDecimals = forceDecimals
    )
}
