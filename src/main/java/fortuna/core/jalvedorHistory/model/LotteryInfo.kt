/*
 * Lottery entry with an id, name, icon and nullable draw time.
 */
package fortuna.core.jalvedorHistory.model

import java.util.Calendar

data class LotteryInfo(
    val drawTime: Calendar?,
    val icon: String,
    val id: Int,
    val name: String
)
