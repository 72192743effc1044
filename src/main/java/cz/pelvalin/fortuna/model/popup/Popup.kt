/*
 * Pairs an untyped payload with a PopupType that tells callers how to read it.
 */
package cz.pelvalin.fortuna.model.popup

data class Popup(val data: Any, val type: PopupType)
