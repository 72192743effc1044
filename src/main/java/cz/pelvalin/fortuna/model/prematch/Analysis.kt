/*
 * Holds a prematch analysis article with optional markets and exposes its timestamp as separate
 * date and time strings.
 */
package cz.pelvalin.fortuna.model.prematch

import com.google.gson.annotations.SerializedName

import cz.pelvalin.fortuna.utils.TimeFormatter

import fortuna.core.odds.data.MarketItem

import org.joda.time.DateTime

data class Analysis(
        val title: String,
        val body: String?,
        val author: String?,
        @SerializedName("dateZonedTime") private val dateTime: DateTime?,
        val markets: List<MarketItem>?
) {
    /**
     * Day and month are unpadded in d.M.yyyy. An empty string replaces a null formatter result,
     * and formattedTime does the same with 24-hour HH:mm.
     */
    val formattedDate: String
        get() = TimeFormatter.instance.formatDateTime("d.M.yyyy", dateTime) ?: ""

    val formattedTime: String
        get() = TimeFormatter.instance.formatDateTime("HH:mm", dateTime) ?: ""
}
