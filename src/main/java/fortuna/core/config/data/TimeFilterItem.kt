/*
 * Pairs a minute interval with its display title.
 */
package fortuna.core.config.data

data class TimeFilterItem(
    val minuteInterval: Int,
    val title: String
)
