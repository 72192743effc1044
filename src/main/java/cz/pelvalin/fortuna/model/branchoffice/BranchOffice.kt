/*
 * Describes one branch office with its address, map location and business hours for each weekday,
 * and serves it both as a map cluster item and as a list item. List diffing matches offices by id
 * and then compares only name and municipality. The hours helpers read the device calendar and
 * locale each time they are called, so their results can change between calls. getPosition needs
 * geoLocation to be set, while getLatitude and getLongitude fall back to 0.0 without it.
 */
package cz.pelvalin.fortuna.model.branchoffice

import androidx.recyclerview.widget.DiffUtil
import app.core.TextFormatter
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.util.Calendar

data class BranchOffice(
    val id: String,
    var name: String?,
    val street: String?,
    var municipality: String?,
    val region: String?,
    val zipCode: String?,
    val info: String?,
    val geoLocation: GeoLocation?,
    val flags: Flags?,
    val monday: BusinessHours?,
    val tuesday: BusinessHours?,
    val wednesday: BusinessHours?,
    val thursday: BusinessHours?,
    val friday: BusinessHours?,
    val saturday: BusinessHours?,
    val sunday: BusinessHours?
) : ClusterItem {

    companion object {

        /**
         * Offices with the same id are the same item. Their contents count as equal when name and
         * municipality are each both null or equal, so a change only in street, hours or location
         * is not reported.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<BranchOffice> = object : DiffUtil.ItemCallback<BranchOffice>() {

            override
            fun areItemsTheSame(oldItem: BranchOffice, newItem: BranchOffice): Boolean {
                return oldItem.id == newItem.id
            }

            override
            fun areContentsTheSame(oldItem: BranchOffice, newItem: BranchOffice): Boolean {
                return ((oldItem.name == null && newItem.name == null)
                        || (oldItem.name != null && oldItem.name == newItem.name))
                        && ((oldItem.municipality == null && newItem.municipality == null)
                        || (oldItem.municipality != null && oldItem.municipality == newItem.municipality))
            }
        }

    }

    // Always derived from the current name; a value passed to the setter is stored but never read.
    var normName: String? = null
        get() = this.name?.let { TextFormatter.instance.stripAccents(it) }

    // Always derived from the current municipality; a value passed to the setter is stored but never read.
    var normMunicipality: String? = null
        get() = this.municipality?.let { TextFormatter.instance.stripAccents(it) }

    fun getActualBusinessHours(): BusinessHours? {
        // Picks today's hours from the default calendar; for example, on Calendar.SUNDAY it
        // returns sunday.
        val dayOfWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        return when (dayOfWeek) {
            Calendar.MONDAY -> monday
            Calendar.TUESDAY -> tuesday
            Calendar.WEDNESDAY -> wednesday
            Calendar.THURSDAY -> thursday
            Calendar.FRIDAY -> friday
            Calendar.SATURDAY -> saturday
            Calendar.SUNDAY -> sunday
            else -> throw IllegalStateException("A day of week does not match")
        }
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

    fun getAddress(): String {
        // A null or blank street gives just the zip-and-municipality text, and a null result there
        // becomes an empty string.
        return (if (street.isNullOrBlank()) getZipCodeAndMunicipality() else "$street, ${getZipCodeAndMunicipality()}") ?: ""
    }

    fun getZipCodeAndMunicipality(): String? {
        return TextFormatter.instance.joinWithSeparator(this.zipCode, this.municipality, " ")
    }

    fun getBusinessHoursArray(): Array<BusinessHours?> {
        // Index 0 is the locale's first weekday: Sunday-first locales start with sunday, and all
        // others start with monday.
        return when (Calendar.getInstance().firstDayOfWeek) {
            Calendar.SUNDAY -> arrayOf(sunday, monday, tuesday, wednesday, thursday, friday, saturday)
            else -> arrayOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)
        }
    }

    fun getLatitude(): Double = this.geoLocation?.latitude ?: 0.0

    fun getLongitude(): Double = this.geoLocation?.longitude ?: 0.0

    override fun getZIndex(): Float? {
        return null
    }

    override
    fun getPosition(): LatLng {
        // Unlike getLatitude, this throws when geoLocation is null instead of using 0.0.
        return this.geoLocation!!.toLatLng()
    }
}
