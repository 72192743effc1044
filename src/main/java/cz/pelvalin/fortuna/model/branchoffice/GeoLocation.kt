/*
 * Holds a branch office's latitude and longitude and converts them to a Google Maps LatLng.
 */
package cz.pelvalin.fortuna.model.branchoffice

import com.google.android.gms.maps.model.LatLng

/**
 * Position of a branch office.
 */
data class GeoLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
) {
    fun toLatLng() = LatLng(latitude, longitude)
}
