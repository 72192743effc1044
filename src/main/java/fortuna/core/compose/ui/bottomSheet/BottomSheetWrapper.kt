/*
 * Shows a modal bottom sheet whose body is driven by one nullable DismissHandler kept in Compose
 * state. The screen content receives a ResultCallback. Selecting a handler stores it and opens the
 * sheet, and clearing drops it and hides the sheet. subscribeToState lets a StateFlow drive that
 * callback.
 */
package fortuna.core.compose.ui.bottomSheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog.DismissHandler
import app.dialog.ResultCallback
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetWrapper(
    sheetContent: @Composable ColumnScope.(DismissHandler) -> Unit,
    modifier: Modifier = Modifier,
    sheetShape: Shape = MaterialTheme.shapes.medium,
    sheetElevation: Dp = ModalBottomSheetDefaults.Elevation,
    sheetBackgroundColor: Color = MaterialTheme.colors.surface,
    sheetContentColor: Color = contentColorFor(sheetBackgroundColor),
    scrimColor: Color = ModalBottomSheetDefaults.scrimColor,
    confirmValueChange: (ModalBottomSheetValue, DismissHandler?) -> Boolean,
    skipHalfExpanded: Boolean = true,
    content: @Composable (ResultCallback<Any>) -> Unit,
) {
    // The handler currently shown, where null means the sheet has no body. The confirmation
    // lambda, the back handler and the sheet body all read it, so each sees the latest selection.
    var data by remember { mutableStateOf<DismissHandler?>(null) }
    // Each requested state change, such as Expanded to Hidden on a swipe, is passed with the
    // current handler, which may be null. The change is refused when the caller returns false.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { pendingBottomSheetValue -> confirmValueChange(pendingBottomSheetValue, data) },
        skipHalfExpanded = skipHalfExpanded
    )
    val scope = rememberCoroutineScope()
    val callback = object : ResultCallback<Any> {
        override fun onClear() {
            data = null
            scope.launch { sheetState.hide() }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onSelected(selected: Any?) {
            // The value must be a DismissHandler, and any other type or null fails the cast and
            // throws.
            show(selected as DismissHandler)
        }

        // The handler is stored before the show animation starts, so the sheet body has content to
        // render as it opens.
        fun show(content: DismissHandler) {
            data = content
            scope.launch { sheetState.show() }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            // Uses the content's own dismiss action when present, otherwise just hides the sheet
            BackHandler(sheetState.isVisible) {
                // If onDismiss() returns a function, that function runs and onClear is skipped. If
                // onDismiss() returns null, or no handler is stored, the sheet is cleared.
                data?.onDismiss()?.also { it() } ?: callback.onClear()
            }
            sheetContent.invoke(this, data ?: return@ModalBottomSheetLayout)
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = sheetShape,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        sheetContentColor = sheetContentColor,
        scrimColor = scrimColor,
        content = { content.invoke(callback) }
    )
}

/**
 * Collects the flow only while the lifecycle is at least started.
 */
@Composable
infix fun ResultCallback<Any>.subscribeToState(flow: StateFlow<DismissHandler?>) {
    val state by flow.collectAsStateWithLifecycle()

    state.let {
        // Because the effect is keyed on the value, a repeated equal emission does not reopen the
        // sheet.
        LaunchedEffect(it) {
            it?.also { selected -> onSelected(selected) } ?: onClear()
        }
    }
}
