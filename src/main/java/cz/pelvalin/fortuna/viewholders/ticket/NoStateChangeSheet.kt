/*
 * A sheet value check that turns down every proposed ModalBottomSheetValue by returning false.
 */
package cz.pelvalin.fortuna.viewholders.ticket

import androidx.compose.material.ModalBottomSheetValue

internal object NoStateChangeSheet : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(value: ModalBottomSheetValue): Boolean {
        return false
    }
}
