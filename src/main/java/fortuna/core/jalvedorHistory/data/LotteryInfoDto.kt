/*
 * Lottery details attached to a history item, mapped from JSON by Gson; drawTime may be null.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class LotteryInfoDto(
    @SerializedName("drawTime")
    val drawTime: Calendar?,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
