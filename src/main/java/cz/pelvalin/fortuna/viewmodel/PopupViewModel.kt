/*
 * Exposes popup and consent actions to the UI by delegating each call to the shared
 * PopupRepository object, with the popup list recomputed through switchMap whenever the trigger
 * value changes.
 */
package cz.pelvalin.fortuna.viewmodel

import android.app.Application
import androidx.lifecycle.switchMap
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import cz.pelvalin.fortuna.repository.PopupRepository
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class PopupViewModel(application: Application) : AndroidViewModel(application) {

    private val popupTrigger = MutableLiveData<Boolean>()

    /**
     * Each new trigger value replaces the previous source with a fresh refreshPopups result for
     * that value.
     */
    val popups = popupTrigger.switchMap {
        PopupRepository.refreshPopups(it!!, getApplication())
    }

    /**
     * Decided once, when the view model is created; null when auto reminders are unavailable.
     */
    val autoReminder = if (AutoReminderPopup.isAvailable) {
        PopupRepository.autoReminder
    } else {
        null
    }

    fun hidePopup(benefitId: String) {
        PopupRepository.activateBonus(benefitId)
    }

    fun refreshPopups() {
        PopupRepository.dismissCurrentPopup(getApplication())
    }

    fun clearPopups() {
        PopupRepository.reset()
    }

    fun markPopupSeen(benefitId: String) {
        PopupRepository.deactivateBonus(benefitId)
    }

    fun hasUnreadPopups(): Boolean {
        return PopupRepository.isBonusPopupQueued()
    }

    fun resetPopupTrigger() {
        // Setting false still feeds switchMap, so while popups is observed it re-runs
        // refreshPopups with false.
        popupTrigger.value = false
    }

    fun updateConsentStatus(status: ConsentStatus) {
        PopupRepository.sendConsent2(status)
    }
}
