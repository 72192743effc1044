/*
 * Win amount bounds with a count; range is true whenever max differs from min.
 */
package fortuna.core.ticket.data

data class WinInfo(
    val min: Double,
    val max: Double,
    val count: Int
){
    val range : Boolean get() = max.compareTo(min) != 0
}
