package cz.pelvalin.fortuna.repository

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for the screens' input fields.
 */
class KeyboardRepository(private val context: Context) {
    private val inputMethodManager: InputMethodManager
        get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun hideKeyboard(windowToken: IBinder, flags: Int = 0) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, flags)
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows the keyboard once the view is laid out, for views that take focus while being shown.
     */
    fun showKeyboardDelayed(view: View) {
        view.post { showKeyboard(view) }
    }
}
