/*
 * Button data: a title, an optional Int icon, and a click action that does nothing by default.
 */
package fortuna.core.compose.ui.ods

data class ButtonState(val title: String, val icon: Int? = null, val onClick: () -> Unit = {})
