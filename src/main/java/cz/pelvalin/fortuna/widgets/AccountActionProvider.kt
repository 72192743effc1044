/*
 * Supplies a menu action view that shows the signed-in user's balance and currency or a login
 * prompt, with a user icon, a warning icon and a login progress bar. The provider inflates one of
 * two layouts depending on the design flag. Each time the view attaches, it builds a fresh view
 * holder, stores it as the view's tag and starts a coroutine that forwards user events to that
 * holder. Detaching cancels the coroutine and clears the holder. The holder reads user state from
 * injected repositories and redraws when it is created, on each event, and when a caller asks for
 * a visibility or colour refresh.
 */
package cz.pelvalin.fortuna.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.widget.ContentLoadingProgressBar

import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository

import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.user.domain.UserEventType

import androidx.core.view.ActionProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melnotro.numbers.NumberFormatter
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlinx.coroutines.Job

@Keep
class AccountActionProvider(context: Context) : ActionProvider(context), KoinComponent {
    /**
     * Injected lazily through Koin; only used here to pick the layout when the action view is
     * created.
     */
    val persistentData: PersistentData by inject()

    /**
     * Non-null only between attach and detach of the action view, so every use goes through a safe
     * call.
     */
    var holder: AccountActionViewHolder? = null
    var userEventJob: Job? = null
    var balanceEventJob: Job? = null

    var onAccountHolderChangedListener: ((AccountActionViewHolder?) -> Unit)? = null
        set(value) {
            // The new listener is called at once with the current holder, which may be null. A
            // listener set after the view attached still receives the live holder.
            field = value
            value?.invoke(holder)
        }

    // Forwards user events to the current holder while the action view is attached. Main.immediate
    // starts collecting within the attach, so no event after the holder read the balance is lost.
    private fun createUserJob() = kotlinx.coroutines.CoroutineScope(Dispatchers.Main.immediate).launch {
        holder?.userRepository?.userEvents?.collectLatest { event ->
            holder?.onUserEvent(event)
        }
    }

    override fun onCreateActionView(): View {
        val layoutId = if (persistentData.isNewDesign()) R.layout.layout_account_action_redesign else R.layout.layout_account_action
        // Inflated with no parent and attachToRoot false, because the menu attaches the view
        // itself. The cast assumes both layouts have a ViewGroup as root.
        return (LayoutInflater.from(context).inflate(layoutId, null, false) as ViewGroup).apply {
            addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The holder must exist before the job starts: the collector reads
                    // holder?.userRepository when it starts, and with a null holder it would end
                    // without collecting.
                    holder = AccountActionViewHolder(v)
                    v.setTag(holder)
                    userEventJob = createUserJob()
                    onAccountHolderChangedListener?.invoke(holder)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Collection is cancelled first, so no event reaches the holder while it is
                    // being cleared.
                    userEventJob?.cancel()
                    userEventJob = null
                    v.tag = null
                    holder = null
                    // Listeners get null so they drop their reference to the detached holder.
                    onAccountHolderChangedListener?.invoke(null)
                    balanceEventJob?.cancel()
                }
            })
        }
    }

    @Keep
    class AccountActionViewHolder(root: View) : KoinComponent {
        companion object {
            /**
             * Balances at or above this value are shown without fractions. For example, 150.75
             * becomes "150" in the old design through toInt truncation and uses zero fraction
             * digits in the new design, while 42.5 keeps its decimals.
             */
            private const val INTEGER_LIMIT = 100.0
        }

        private val persistentData: PersistentData by inject()
        val userRepository: UserRepository by inject()
        private val translations: TranslationsRepository by inject()
        private val numberFormat: NumberFormatter by inject()

        private val creditTextView: TextView
        private var currencyTextView: TextView
        private val userIconImageView: ImageView
        private val warningImageView: ImageView
        private val loginProgress: ContentLoadingProgressBar

        /**
         * Theme colours, 0 until resolveForegroundColor or the two-argument refreshColor sets
         * them.
         */
        private var textColorPrimary: Int = 0
        private var textColorSecondary: Int = 0

        /**
         * Read from persistent data only on refreshes not caused by an event; event refreshes
         * reuse the cached value.
         */
        private var isBalanceHidden = false

        init {
            creditTextView = root.findViewById(R.id.textView_value)
            currencyTextView = root.findViewById(R.id.textView_currency)
            userIconImageView = root.findViewById(R.id.imageView_icon)
            warningImageView = root.findViewById(R.id.imageView_warning)
            loginProgress = root.findViewById(R.id.progressBar_login)
            // Colours are resolved before they are applied. The first refresh counts login as
            // finished when there is no last event, because null differs from LOGIN_PROGRESS.
            resolveForegroundColor(root.context)
            applyColors()
            refreshClientInfo(
                fromEvent = false,
                loginFinished = userRepository.lastEvent?.type != UserEventType.LOGIN_PROGRESS
            )
        }

        private fun applyColors() {
            loginProgress.indeterminateDrawable.setTint(textColorPrimary)
            loginProgress.indeterminateDrawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
            userIconImageView.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP)
            creditTextView.setTextColor(textColorPrimary)
            currencyTextView.setTextColor(textColorSecondary)
        }

        private fun createBalanceString(number: Double) =
            numberFormat.formatDecimal(number, if (number >= INTEGER_LIMIT) FractionDigits.ZERO else FractionDigits.TWO, false)

        /**
         * Login state decides between the icons and the progress bar. The text and warning
         * visibility are then set again below from the logged-in, hidden-balance and snackbar
         * state.
         */
        private fun refreshClientInfo(fromEvent: Boolean, loginFinished: Boolean) {
            if (!fromEvent) {
                isBalanceHidden = persistentData.isHiddenBalance
            }
            if (loginFinished) {
                userIconImageView.visibility = View.VISIBLE
                warningImageView.visibility = View.VISIBLE
                currencyTextView.visibility = if (isBalanceHidden) View.INVISIBLE else View.GONE
                creditTextView.visibility = currencyTextView.visibility
                loginProgress.hide()
            } else {
                userIconImageView.visibility = View.INVISIBLE
                warningImageView.visibility = View.INVISIBLE
                currencyTextView.visibility = View.INVISIBLE
                creditTextView.visibility = View.INVISIBLE
                loginProgress.show()
            }

            if (userRepository.isLogged) {
                // A null balance leaves the credit text null, so the view shows no number.
                creditTextView.text = userRepository.balance?.let {
                    if (persistentData.isNewDesign()) {
                        createBalanceString(it)
                    } else {
                        if (it >= INTEGER_LIMIT) {
                            it.toInt().toString()
                        } else {
                            it.toString()
                        }
                    }
                }
                currencyTextView.text = userRepository.currencyName
                if (isBalanceHidden) {
                    creditTextView.visibility = View.GONE
                    currencyTextView.visibility = View.GONE
                } else {
                    creditTextView.visibility = View.VISIBLE
                    currencyTextView.visibility = View.VISIBLE
                }
            } else {
                // When no user is logged in, the credit view shows the translated login prompt and
                // the currency is removed from the layout.
                creditTextView.text = translations.get("client.login")
                creditTextView.visibility = View.VISIBLE
                currencyTextView.visibility = View.GONE
            }
            warningImageView.visibility = if (userRepository.isSnackbarAllowed) View.VISIBLE else View.GONE
        }

        private fun resolveForegroundColor(context: Context) {
            val tv = TypedValue()
            // The same TypedValue is reused for both attributes. Its data field is read as the
            // colour int after references are resolved.
            context.theme.resolveAttribute(android.R.attr.textColorPrimary, tv, true)
            textColorPrimary = tv.data
            context.theme.resolveAttribute(android.R.attr.textColorSecondary, tv, true)
            textColorSecondary = tv.data
        }

        fun onUserEvent(event: UserRepository.UserEvent) {
            // Called from the provider's collector. fromEvent true keeps the cached hidden-balance
            // flag.
            refreshClientInfo(fromEvent = true, loginFinished = event.type != UserEventType.LOGIN_PROGRESS)
        }

        fun refreshColor() {
            // Colours are re-resolved from the icon's context, so a theme change on that context
            // is picked up.
            val context = userIconImageView.context
            resolveForegroundColor(context)
            applyColors()
        }

        fun updateBalanceVisibility() {
            // Does nothing when the repository has no last event yet. Otherwise it rereads the
            // hidden-balance flag and redraws.
            userRepository.lastEvent?.apply {
                refreshClientInfo(fromEvent = false, loginFinished = type != UserEventType.LOGIN_PROGRESS)
            }
        }

        fun refreshColor(textColorPrimary: Int, textColorSecondary: Int) {
            // These explicit colours replace the theme colours until the next call to the
            // no-argument refreshColor.
            this.textColorPrimary = textColorPrimary
            this.textColorSecondary = textColorSecondary
            applyColors()
        }
    }
}
