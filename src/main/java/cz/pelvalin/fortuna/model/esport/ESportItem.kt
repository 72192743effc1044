/*
 * Describes one e-sport entry read from JSON, where the icon value arrives under the ikonaApp key,
 * and lets it pass between Android components as a Parcelable. The icon picks a view id, and the
 * start times feed the countdown and spacing values.
 */
package cz.pelvalin.fortuna.model.esport

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.SerializedName
import cz.pelvalin.fortuna.pl.R

data class ESportItem(
    val id: String?,
    val name: String?,
    @SerializedName("ikonaApp")
    val icon: String?,
    val startTime: Array<Long>?,
) : Parcelable {

    /**
     * Known icon keys map to fixed ids, and cars and motorsport share one. Football splits on seq
     * (0 or anything else). Any other or null icon gets a freshly generated id on every call.
     */
    fun getId(seq: Int): Int {
        return when (icon) {
            "speedway" -> R.id.esport_speedway
            "horses" -> R.id.esport_horses
            "tennis" -> R.id.esport_tennis
            "cars" -> R.id.esport_motorsport
            "greyhounds" -> R.id.esport_greyhounds
            "football" -> if (seq == 0) R.id.esport_football_0 else R.id.esport_football_1
            "motorsport" -> R.id.esport_motorsport
            "fortuna_cup" -> R.id.esport_fortuna_cup
            else -> View.generateViewId()
        }
    }

    fun getStartCountDown(): Long {
        return EsportTimer.INSTANCE.getStartCountDown(startTime ?: emptyArray())
    }

    fun getStartsDistance(): Long {
        // Uses only the first and last entries, so [1000, 4000, 9000] gives 8000; null or empty
        // gives 0.
        return if (startTime.isNullOrEmpty())
            0L
        else
            startTime.last() - startTime.first()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeArray(startTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ESportItem> {
        /**
         * Reads fields in the same order writeToParcel writes them, so a change to either side
         * needs the same change to the other.
         */
        override fun createFromParcel(parcel: Parcel): ESportItem {
            val id = parcel.readString()
            val name = parcel.readString()
            val icon = parcel.readString()
            val startTimes = arrayListOf<Long>()
            parcel.readList(startTimes, null)
            return ESportItem(id, name, icon, startTimes.toTypedArray())
        }

        override fun newArray(size: Int): Array<ESportItem?> {
            return arrayOfNulls(size)
        }
    }
}
