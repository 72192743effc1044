/*
 * Keeps one app-wide queue of popups and publishes its head through livePopup, which refreshPopups
 * creates and so must run before any other posting method. On the first refresh for a logged-in
 * user it may queue consent and loads bonuses; the load callback calls markReady, which drops
 * bonuses already seen and appends the rest. activateBonus and deactivateBonus push a PROGRESS
 * popup at the front, and their callbacks swap it and the popup below it for a result popup.
 * dismissCurrentPopup records bonus popups as viewed in persistentData before removing the head
 * and posting the next one or null.
 */
package cz.pelvalin.fortuna.repository

import android.content.Context
import android.text.format.DateFormat
import android.util.Pair
import androidx.lifecycle.LiveData
import app.io.MoneyBonus
import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.model.bonus.BonusAll
import cz.pelvalin.fortuna.model.bonus.BonusItem
import cz.pelvalin.fortuna.model.bonus.BonusStatus
import cz.pelvalin.fortuna.model.bonus.BonusStatus.ACTIVATED
import cz.pelvalin.fortuna.model.bonus.BonusStatus.OFFERED
import cz.pelvalin.fortuna.model.bonus.BonusStatus.PAID_FIRST
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.popup.Popup
import cz.pelvalin.fortuna.model.popup.PopupType.ACTIVATED_BONUS
import cz.pelvalin.fortuna.model.popup.PopupType.CONSENT
import cz.pelvalin.fortuna.model.popup.PopupType.CONSENT_RESULT
import cz.pelvalin.fortuna.model.popup.PopupType.EXCLUSION
import cz.pelvalin.fortuna.model.popup.PopupType.MONEY_BONUS
import cz.pelvalin.fortuna.model.popup.PopupType.OFFER_BONUS
import cz.pelvalin.fortuna.model.popup.PopupType.OFFER_BONUS_FAIL
import cz.pelvalin.fortuna.model.popup.PopupType.OFFER_BONUS_SUCCESS
import cz.pelvalin.fortuna.model.popup.PopupType.PROGRESS
import cz.pelvalin.fortuna.model.popup.PopupType.UPDATE
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.services.rest.service.ClientService
import melnotro.remote.BonusService
import melnotro.session.live.SessionKeepAliveLiveData
import melnotro.callback.ResponseCallback
import okhttp3.ResponseBody
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import retrofit2.Call

object PopupRepository : KoinComponent {
    /**
     * Index 0 is the popup being shown. Bonus popups are appended, while exclusion and progress
     * popups are inserted at index 0 to jump ahead.
     */
    private var popups: MutableList<Popup> = mutableListOf()
    /**
     * Bonuses from the last successful load, held until markReady turns them into popups and
     * clears this field.
     */
    private var pendingBonuses: BonusAll? = null
    /**
     * Set by markReady after a bonus load ends, whether it succeeded or not. While false,
     * refreshLivePopup posts nothing and refreshPopups starts a load when the queue is empty.
     */
    private var ready: Boolean = false
    /**
     * Keeps the exclusion popup from being queued more than once between resets.
     */
    private var exclusionShown: Boolean = false

    //region DI
    private val persistentData: PersistentData by inject()
    private val userRepository: UserRepository by inject()
    private val bonusService: BonusService by inject()
    /**
     * Built on first access from the injected userRepository.
     */
    val autoReminder by lazy { SessionKeepAliveLiveData(userRepository) }
    //endregion

    //region LiveData enabler
    lateinit var livePopup : MutableLiveData<Popup?>
    //endregion LiveData enabler

    fun reset() {
        // After this, the next refreshPopups for a logged-in user loads bonuses again and the
        // exclusion popup can be queued again.
        popups.clear()
        ready = false
        exclusionShown = false
    }

    /**
     * Each list is copied before matching entries are removed from bonusAll's own list, because
     * removing from a list while iterating it can throw ConcurrentModificationException.
     */
    private fun addBonusPopups(bonusAll: BonusAll) {
        persistentData.viewedBonusItems?.let { viewedBonusItems ->
            val offered = mutableListOf<Bonus>()
            bonusAll.offered?.let { offeredBonuses ->
                offered.addAll(offeredBonuses)
            }
            offered.forEach { offeredBonus ->
                viewedBonusItems.forEach { viewedBonusItem ->
                    if (viewedBonusItem.type == OFFERED && viewedBonusItem.benefitId == offeredBonus.id) {
                        bonusAll.offered?.remove(offeredBonus)
                    }
                }
            }

            val activated = mutableListOf<Bonus>()
            bonusAll.activated?.let { activatedBonuses ->
                activated.addAll(activatedBonuses)
            }
            activated.forEach { activatedBonus ->
                viewedBonusItems.forEach { viewedBonusItem ->
                    if (viewedBonusItem.type == ACTIVATED && viewedBonusItem.benefitId == activatedBonus.id) {
                        bonusAll.activated?.remove(activatedBonus)
                    }
                }
            }

            val money = mutableListOf<Bonus>()
            bonusAll.moneyBonuses?.let { paidFirst ->
                money.addAll(paidFirst)
            }
            money.forEach { moneyBonus ->
                viewedBonusItems.forEach { viewedBonusItem ->
                    if (viewedBonusItem.type == PAID_FIRST && viewedBonusItem.benefitId == moneyBonus.id) {
                        bonusAll.moneyBonuses?.remove(moneyBonus)
                    }
                }
            }
        }

        // Offered bonuses, then activated ones, each get their own popup after whatever is already
        // queued.
        bonusAll.offered?.forEach { offeredBonus ->
            popups.add(Popup(offeredBonus, OFFER_BONUS))
        }
        bonusAll.activated?.forEach { activatedBonus ->
            popups.add(Popup(activatedBonus, ACTIVATED_BONUS))
        }
        // All money bonuses collapse into one MONEY_BONUS popup holding parallel arrays of assign
        // dates and amounts plus their ids. An empty list adds nothing.
        bonusAll.moneyBonuses?.let { moneyBonuses ->
            if (moneyBonuses.isNotEmpty()) {
                val values = arrayOfNulls<Float>(moneyBonuses.size)
                val names = arrayOfNulls<String>(moneyBonuses.size)
                val ids = mutableSetOf<String?>()

                moneyBonuses.forEachIndexed { index, money ->
                    val date = DateFormat.format("dd.MM.yy", money.assignDate!!.toDate()).toString()
                    // A missing amount becomes -1f, so amounts 100, null and 50 give values
                    // [100.0, -1.0, 50.0] next to three date strings.
                    val amount = money.bonusAmount ?: -1f
                    names[index] = date
                    values[index] = amount
                    // ids is a set, so a repeated id is kept once while names and values keep one
                    // slot per bonus.
                    ids.add(money.id)
                }
                popups.add(Popup(MoneyBonus(Pair(names, values), ids), MONEY_BONUS))
            }
        }
    }

    /**
     * Also runs after a failed load, when no new bonuses were stored; it still sets ready and
     * posts the head, or an UPDATE popup if the queue is empty.
     */
    fun markReady() {
        ready = true
        pendingBonuses?.let { addBonusPopups(it) }
        // Cleared so a later markReady cannot queue the same bonuses twice.
        pendingBonuses = null
        refreshLivePopup()
    }

    /**
     * Checks the entry behind the current head. [CONSENT, OFFER_BONUS] gives true, and a lone
     * [OFFER_BONUS] gives false.
     */
    fun isBonusPopupQueued(): Boolean {
        return (popups.size > 1
                && (popups[1].type == MONEY_BONUS
                || popups[1].type == ACTIVATED_BONUS
                || popups[1].type == OFFER_BONUS))
    }

    /**
     * The callback receives the loaded BonusAll, or null on an HTTP error or exception. On
     * success, LoadAllCallback stores the result in pendingBonuses first.
     */
    fun loadBonuses(finishedCallback: (BonusAll?) -> Unit) {
        bonusService.loadAll(LoadAllCallback(finishedCallback))
    }

    fun activateBonus(benefitId: String) {
        // The progress popup covers the bonus popup being acted on. Its callback later removes
        // both.
        popups.add(0, Popup("null", PROGRESS))
        livePopup.postValue(popups[0])
        bonusService.activate(benefitId, ActivateCallback())

    }

    // Each result drops the progress popup together with the popup below it
    private class ActivateCallback() : ResponseCallback() {
        override fun onData(data: Any?) {
            if (!popups.isEmpty()) {
                // The second removal takes the covered bonus popup without handlePopupAction, so
                // no viewed item is saved for it.
                popups.removeAt(0)
                if (!popups.isEmpty()) popups.removeAt(0)
            }

            // true marks an activation result. DeactivateCallback posts the same types with false.
            popups.add(0, Popup(true, OFFER_BONUS_SUCCESS))
            livePopup.postValue(popups[0])
        }

        override fun onError(httpCode: Int, error: ResponseBody?, message: String) {
            if (!popups.isEmpty()) {
                popups.removeAt(0)
                if (!popups.isEmpty()) popups.removeAt(0)
            }

            popups.add(0, Popup(true, OFFER_BONUS_FAIL))
            livePopup.postValue(popups[0])
         }

        override fun onException(call: Call<*>?, t: Throwable) {
            if (!popups.isEmpty()) {
                popups.removeAt(0)
                if (!popups.isEmpty()) popups.removeAt(0)
            }

            popups.add(0, Popup(true, OFFER_BONUS_FAIL))
            livePopup.postValue(popups[0])
        }
    }


    fun deactivateBonus(benefitId: String) {
        popups.add(0, Popup("null", PROGRESS))
        livePopup.postValue(popups[0])
        bonusService.deactivate(benefitId, DeactivateCallback())
    }

    /**
     * Handles the queue like ActivateCallback, but each result popup carries false.
     */
    private class DeactivateCallback() : ResponseCallback() {
        override fun onData(data: Any?) {
            if (!popups.isEmpty()) {
                popups.removeAt(0)
                if (!popups.isEmpty()) popups.removeAt(0)
            }

            popups.add(0, Popup(false, OFFER_BONUS_SUCCESS))
            livePopup.postValue(popups[0])
        }

        override fun onError(httpCode: Int, error: ResponseBody?, message: String) {
            if (!popups.isEmpty()) {
                popups.removeAt(0)
                if (!popups.isEmpty()) popups.removeAt(0)
            }

            popups.add(0, Popup(false, OFFER_BONUS_FAIL))
            livePopup.postValue(popups[0])
        }

        override fun onException(call: Call<*>?, t: Throwable) {
            if (!popups.isEmpty()) {
                popups.removeAt(0)
                if (!popups.isEmpty()) popups.removeAt(0)
            }

            popups.add(0, Popup(false, OFFER_BONUS_FAIL))
            livePopup.postValue(popups[0])
        }
    }

    fun refreshPopups(consentPending: Boolean, context: Context): LiveData<*> {
        // A new LiveData is made on each call, so observers of an instance returned earlier
        // receive no further posts.
        livePopup = MutableLiveData()
        // Exclusion comes before everything else. It goes to the front once per reset, and the
        // method returns before consent or bonus handling.
        if (userRepository.isExcluded && !exclusionShown) {
            popups.add(0, Popup("null", EXCLUSION))

            // The value is set directly rather than posted, so this path must run on the main
            // thread, as LiveData.setValue requires.
            livePopup.value = popups[0]
            exclusionShown = true
            return livePopup
        }

        if (consentPending) {
            // Consent is appended only if none is queued. The head is shown, which may be an
            // earlier popup rather than the consent.
            if (popups.none { it.type == CONSENT }) popups.add(Popup("null", CONSENT))
            livePopup.value = popups[0]
            return livePopup
        }

        if (userRepository.isLogged) {
            // First visit after a reset: queue consent if userRepository reports it pending, then
            // load bonuses. Nothing is posted until markReady.
            if (!ready && popups.isEmpty()) {
                if (userRepository.getIsConsentPending()) {
                    popups.add(Popup("null", CONSENT))
                }
                loadBonuses { markReady() }
            } else if (!popups.isEmpty()) {
                livePopup.postValue(popups[0])
            }
        }

        return livePopup
    }

    /**
     * Every outcome reaches finishedCallback. Only onData sets pendingBonuses, with a cast that
     * throws if data is another type.
     */
    private class LoadAllCallback(private val finishedCallback: (BonusAll?) -> Unit) : ResponseCallback() {
        override fun onData(data: Any?) {
            pendingBonuses = data as BonusAll?
            finishedCallback.invoke(pendingBonuses)
        }

        override fun onError(httpCode: Int, error: ResponseBody?, message: String) {
            finishedCallback.invoke(null)
        }

        override fun onException(call: Call<*>?, t: Throwable) {
            finishedCallback.invoke(null)
        }
    }

    private fun addBonusItem(bonus: Bonus, type: BonusStatus, context: Context) {
        // Appends one entry to a copy of the stored list and writes the whole list back. bonus.id
        // must be non-null.
        val items: MutableList<BonusItem> = persistentData.viewedBonusItems?.toMutableList() ?: mutableListOf()
        items.add(BonusItem(type, bonus.id!!))
        persistentData.viewedBonusItems = items
    }

    private fun addMoneyBonusItems(bonus: MoneyBonus, type: BonusStatus, context: Context) {
        val items: MutableList<BonusItem> = persistentData.viewedBonusItems?.toMutableList() ?: mutableListOf()
        // Every non-null id of the grouped popup is stored, so addBonusPopups later hides each of
        // those money bonuses.
        bonus.benefitIds.forEach { id ->
            if (id != null) items.add(BonusItem(type, id as String))
        }
        persistentData.viewedBonusItems = items
    }

    fun dismissCurrentPopup(context: Context) {
        // An empty queue is left untouched. handlePopupAction reads popups[0], so it must run
        // before removeAt.
        if (!popups.isEmpty()) {
            handlePopupAction(context)
            popups.removeAt(0)
            if (!popups.isEmpty()) {
                livePopup.postValue(popups[0])
            } else {
                livePopup.postValue(null)
            }
        }
    }

    private fun handlePopupAction(context: Context) {
        // Only bonus popups leave a persisted record. Other types are dropped without storing
        // anything.
        when (popups[0].type) {
            OFFER_BONUS -> addBonusItem(popups[0].data as Bonus, OFFERED, context)
            ACTIVATED_BONUS -> addBonusItem(popups[0].data as Bonus, ACTIVATED, context)
            MONEY_BONUS -> addMoneyBonusItems(popups[0].data as MoneyBonus, PAID_FIRST, context)
            else -> {}
        }
    }

    /**
     * Does nothing before markReady. An empty queue posts an UPDATE popup here, whereas
     * dismissCurrentPopup posts null.
     */
    fun refreshLivePopup() {
        if (ready) {
            if (!popups.isEmpty()) {
                livePopup.postValue(popups[0])
            } else {
                livePopup.postValue(Popup("null", UPDATE))
            }

        }
    }

    /**
     * The result, true on success and false otherwise, is appended at the end of the queue. It is
     * what gets posted only when nothing else is queued ahead of it.
     */
    private class ConsentCallback: ResponseCallback() {
        override fun onData(data: Any?) {
            popups.add(Popup(true, CONSENT_RESULT))
            livePopup.postValue(popups[0])
        }

        override fun onError(httpCode: Int, error: ResponseBody?, message: String) {
            popups.add(Popup(false, CONSENT_RESULT))
            livePopup.postValue(popups[0])
        }

        override fun onException(call: Call<*>?, t: Throwable) {
            popups.add(Popup(false, CONSENT_RESULT))
            livePopup.postValue(popups[0])
        }
    }
    fun sendConsent2(consentStatus: ConsentStatus) {
        // Drops the current head, normally the consent popup being answered, without posting;
        // nothing new is shown until ConsentCallback posts.
        if (popups.isNotEmpty()) popups.removeAt(0)
        val consentService: ClientService = get()
        consentService.sendConsent(userRepository.clientId?.toInt(),
            userRepository.nickname,
            consentStatus,
            ConsentCallback())
    }
}
