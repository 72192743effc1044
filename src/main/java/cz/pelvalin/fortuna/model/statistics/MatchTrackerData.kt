/*
 * Describes one match tracker whose "@class" discriminator, read by Gson, is turned into a
 * MatchTrackerType; being Serializable, it can be Java-serialized whole.
 */
package cz.pelvalin.fortuna.model.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MatchTrackerData(
    @field:SerializedName("@class")
    var type: String? = "",
    val id: String = "",
    val eventId: String = "",
    val fightId: String = ""
): Serializable{
    /**
     * Recomputed on every read from type; only the two exact class keys match, so null or any
     * other class string gives null.
     */
    val trackerType: MatchTrackerType?
        get() = when (type) {
            BETRADAR_CLASS_KEY -> MatchTrackerType.BETRADAR
            IMG_CLASS_KEY -> MatchTrackerType.IMG
            else -> null
        }

    companion object {
        const val BETRADAR_CLASS_KEY = ".BetradarMatchTrackerDataRestDtoV4x9x0"
        const val IMG_CLASS_KEY = ".ImgMatchTrackerDataRestDtoV4x9x0"
    }
}
