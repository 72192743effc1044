/*
 * Parcelable change to a live detail's markets, read by Gson, with the JSON field marketHtml
 * filling market. Market and marketGroups are written as raw values, so their contents must be
 * parcel-writable themselves.
 */
package cz.pelvalin.fortuna.model.live.changes

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import cz.pelvalin.fortuna.model.live.MarketGroup

import fortuna.core.odds.data.Market

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@SuppressLint("ParcelCreator")
data class LiveDetailMarketsChange(
    var id: String,
    val operation: String? = null,
    var marketGroupId: String,

    @SerializedName("marketHtml")
    var market: @RawValue Market?,
    var marketGroups: @RawValue MutableList<MarketGroup>?
) : Parcelable
