/*
 * Converts odds between the data-layer LiveOdd and the generated REST model LiveOddsRest in both
 * directions. Display types are matched across the two enums by constant name through
 * convertOrNull, which turns any converter exception into null. The reverse conversion builds an
 * anonymous LiveOdd with default values, then copies the REST fields onto it.
 */
package fortuna.core.odds.domain

import fortuna.core.generated.domain.model.LiveOddsRest
import fortuna.core.odds.data.LiveOdd
import fortuna.core.odds.data.OddDisplayType

/**
 * If the display type's name has no matching LiveOddsRest.DisplayType constant, convertOrNull
 * returns null and the !! throws NullPointerException.
 */
fun toLiveOddsRest(it: LiveOdd): LiveOddsRest =
    LiveOddsRest(
        it.id,
        it.names,
        it.displayOrder,
        it.displayRow,
        it.displayCount,
        it.displayType.name.convertOrNull(LiveOddsRest.DisplayType::valueOf)!!,
        it.marketId,
        it.value,
        info = it.info,
        readOnly = it.readOnly,
        relatedContingency = it.relatedContingency
    )

fun toLiveOdd(it: LiveOddsRest): LiveOdd {
    return object : LiveOdd(it.names) {
        override var id: String? = null
        override var displayRow: Int = 0
        override var displayOrder: Int = 0
        override var displayCount: Int = 0
        override var marketId: String? = null
        override var info: Int = 0
        override var readOnly: Boolean = false
        override var value: Double = 0.0
        override var previousValue: Double = 0.0
        override var relatedContingency: Boolean = false
        override var isDisabled: Boolean = false
        override var isRelated: Boolean = false
        override var isTop: Boolean = false
        override var isSupporting: Boolean = false
        override var displayType: OddDisplayType = OddDisplayType.OPEN
    }.apply {
        id = it.id
        // A null displayRow, displayOrder, displayCount, readOnly or relatedContingency throws
        // here, while a null info, value or previousValue becomes zero.
        displayRow = it.displayRow!!
        displayOrder = it.displayOrder!!
        displayCount = it.displayCount!!
        marketId = it.marketId
        info = it.info ?: 0
        readOnly = it.readOnly!!
        value = it.value ?: 0.0
        previousValue = it.previousValue ?: 0.0
        relatedContingency = it.relatedContingency!!
        // Unknown or missing display types fall back to OPEN
        displayType = it.displayType?.value?.let { displayType ->
            displayType.convertOrNull(OddDisplayType::valueOf)
        } ?: OddDisplayType.OPEN
    }
}

/**
 * For example, valueOf on an unknown name throws IllegalArgumentException, which becomes null
 * here.
 */
fun <R : Any> String.convertOrNull(converter: (String) -> R?): R? = try {
    converter(this)
} catch (_: Exception) {
    null
}
