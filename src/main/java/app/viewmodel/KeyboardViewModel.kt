package app.viewmodel

import android.os.IBinder
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.KeyboardRepository

/**
 * Hides the soft keyboard for a screen that has no other view model of its own for it.
 */
class KeyboardViewModel(private val keyboardRepository: KeyboardRepository) : ViewModel() {

    fun hideKeyboard(windowToken: IBinder) {
        keyboardRepository.hideKeyboard(windowToken)
    }
}
