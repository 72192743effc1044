package app.viewmodel

import android.os.IBinder
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.KeyboardRepository

/**
 * The soft keyboard for a screen's text field: shown when the field takes focus, hidden when it
 * loses it, and whether it is shown.
 */
class KeyboardViewModel(private val keyboardRepository: KeyboardRepository) : ViewModel() {

    val keyboardVisibleLiveData: LiveData<Boolean> = keyboardRepository.visibilityState

    fun onViewShown(view: View) = keyboardRepository.showKeyboard(view)

    fun onViewHidden(view: View) {
        view.windowToken?.let { hideKeyboard(it) }
    }

    fun onWindowTokenChanged(windowToken: IBinder) = hideKeyboard(windowToken)

    fun hideKeyboard(windowToken: IBinder) = keyboardRepository.hideKeyboard(windowToken)
}
