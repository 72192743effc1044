package cz.pelvalin.fortuna.viewmodel

import android.app.Application
import androidx.lifecycle.switchMap
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import cz.pelvalin.fortuna.repository.PopupRepository
import melnotro.viewmodel.AppViewModel
import melnotro.viewmodel.FilterState

class PopupViewModel(application: Application) : AppViewModel(application) {

    private val popupTrigger = FilterState()

    /**
     * Each new trigger value switches to a fresh source from refreshPopups; the value must be
     * non-null.
     */
    private val popups = popupTrigger.switchMap {
        PopupRepository.refreshPopups(it!!, getApplication())
    }

    /**
     * Checked once per view model, so getAutoReminder returns null for its whole lifetime when
     * unavailable.
     */
    private val autoReminder = if (AutoReminderPopup.isAvailable()) {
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

    fun getAutoReminder() = autoReminder

    fun getPopups() = popups

    fun hasUnreadPopups(): Boolean {
        return PopupRepository.isBonusPopupQueued()
    }

    fun resetPopupTrigger() {
        popupTrigger.mutableState(false)
    }

    fun updateConsentStatus(status: ConsentStatus) {
        PopupRepository.sendConsent2(status)
    }
}
