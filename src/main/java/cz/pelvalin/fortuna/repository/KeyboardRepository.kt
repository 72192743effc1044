package cz.pelvalin.fortuna.repository

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Shows and hides the soft keyboard for the screens' input fields.
 */
class KeyboardRepository(private val context: Context) {
    private val inputMethodManager: InputMethodManager
        get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private val mutableVisibilityState = MutableLiveData(false)

    /** Whether this repository last showed (true) or hid (false) the keyboard. */
    val visibilityState: LiveData<Boolean> = mutableVisibilityState

    fun hideKeyboard(windowToken: IBinder, flags: Int = 0) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, flags)
        mutableVisibilityState.postValue(false)
    }

    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        mutableVisibilityState.postValue(true)
    }

    /**
     * Shows the keyboard once the view is laid out, for views that take focus while being shown.
     */
    fun showKeyboardDelayed(view: View) {
        view.post { showKeyboard(view) }
    }
}
