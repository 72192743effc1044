package melnotro.bottomsheet

import app.dialog.DismissHandler

/**
 * What the shell's bottom sheet shows; the sheet (`BottomSheetWrapper`) hides on a back press unless the type gives its
 * own dismiss action.
 */
interface BottomSheetType : DismissHandler {
    override fun onDismiss(): Function0<*>? = null
}
