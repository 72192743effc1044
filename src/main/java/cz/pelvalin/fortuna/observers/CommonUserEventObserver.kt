/*
 * Reacts to UserRepository user events on behalf of one fragment. The init block subscribes to the
 * repository's event flow as LiveData tied to the fragment's view lifecycle, and passes an event
 * to onUserEvent only while it is still the repository's lastEvent. onUserEvent branches on the
 * event type. Depending on the type, it shows a terms, error, logout or logout-all dialog, clears
 * stored credentials, asks for a silent auto-login, or reopens tickets that have saved state. Most
 * UI steps are skipped once the fragment's context is gone. Subclasses can override onUserEvent
 * and openTicket.
 */
package cz.pelvalin.fortuna.observers

import android.content.DialogInterface
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.core.user.domain.UserEventType
import melnotro.localisation.LocalisationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.ref.WeakReference

/**
 * Base observer for user events of [UserRepository].
 * Handles events that should behave the same on every screen that uses it.
 */
open class CommonUserEventObserver(fragment: Fragment) :
    KoinComponent {

    /**
     * The fragment is held only weakly here, so fragmentContext and the dialog callbacks get null
     * once it is collected.
     */
    val fragmentRef = WeakReference(fragment)

    private val userRepository: UserRepository by inject()

    private val translationsRepository: TranslationsRepository by inject()

    private val stringProvider: LocalisationManager by inject()

    init {
        // This reads viewLifecycleOwner, so the fragment's view must exist when the observer is
        // built. LiveData delivers only while that view is at least started and drops the observer
        // when the view is destroyed.
        userRepository.userEvents.asLiveData().observe(fragment.viewLifecycleOwner) {
            // A screen that starts again is handed the last event it took before it stopped; one
            // that a later event has replaced is no longer news.
            if (it === userRepository.lastEvent) onUserEvent(it)
        }
    }

    /**
     * Null when the fragment has been collected or has no context.
     */
    val fragmentContext get() = fragmentRef.get()?.context

    open fun onUserEvent(event: UserRepository.UserEvent) {
        Log.d("Zed", "event ${event.type}")
        when (event.type) {
            UserEventType.LOGGED -> {
                // The notification config is refreshed on every LOGGED event, before any ticket is
                // restored.
                getKoin().get<NotificationWrapper>().updateNotificationConfig()

                userRepository.clientId?.let {
                    // The client id is used as an Int key for the stored ticket states.
                    val clientId = it.toInt()

                    TicketTaskState.Storage.getInstance().apply {
                        // Every ticket kind with saved state for this client is opened in turn.
                        // For example, if two kinds have state, openTicket runs twice.
                        TicketKind.values().forEach {
                            if (this.getState(clientId, it) != null) {
                                openTicket(it)
                            }
                        }
                    }
                }
            }

            UserEventType.NOT_LOGGED -> {
                // The terms dialog needs both the URL and the version. If either is missing, the
                // error path below runs instead.
                if (event.tcUrl != null && event.tcVersion != null) {
                    // Only the positive button counts as acceptance. Any other button sends
                    // isAccepted false with the same version. This branch needs a non-null
                    // context.
                    AlertDialogFactory.showWebDialog(
                        fragmentContext!!,
                        event.tcUrl,
                        "dialog.tac.title",
                        "dialog.tac.confirm",
                        "dialog.tac.decline",
                        { _: DialogInterface, i: Int ->
                            getKoin().get<ClientService>().acceptTermsAndFinishLogin(
                                isAccepted = i == DialogInterface.BUTTON_POSITIVE,
                                version = event.tcVersion
                            )
                        },
                        null
                    )
                } else {
                    // The error dialog is suppressed while a refresh is requested, but the
                    // betsysId check below still runs.
                    if (!userRepository.isRefreshRequested) {
                        showErrorDialog(event.betsysId, event.timeToLogin, event.message)
                    }

                    // For betsysId 51, stored credentials are cleared whether or not a dialog was
                    // shown.
                    if (event.betsysId == 51) {
                        userRepository.clearPersistedCredentials()
                    }
                }
            }
            UserEventType.LOGGED_OUT -> {
                // The dialog depends on a live context, but credentials are cleared either way.
                fragmentContext?.let {
                    AlertDialogFactory.showLogoutDialog(it, null).show()
                }
                userRepository.clearPersistedCredentials()
            }

            UserEventType.NOT_REFRESHED -> {
                // After the logout-all dialog, loggingOut is reset so that a later NOT_REFRESHED
                // takes one of the other branches.
                if (userRepository.loggingOut) {
                    fragmentContext?.let {
                        FtnAlertDialog.Builder(it, R.style.BaseDialog)
                            .setTitle(stringProvider.get(StringKey.LOGOUT_ALL_TITLE))
                            .setMessage(stringProvider.get(StringKey.LOGOUT_ALL_MESSAGE))
                            .setPositiveButton(stringProvider.get(StringKey.LOGOUT_ALL_OK), null)
                            .show()
                    }
                    userRepository.resetLoggingOut()
                    userRepository.clearPersistedCredentials()
                } else if (userRepository.hasStoredCredentials()) {
                    // With stored credentials, log in again silently instead of showing a dialog
                    userRepository.requestAutoLogin(false)
                } else {
                    // No error code or lockout values are known here, so only the message is
                    // shown.
                    showErrorDialog(
                        null,
                        null,
                        event.message
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * errorParams is passed on as lockoutTime, and the hint appears only when credentials are
     * stored. Positive opens the user activity from the fragment's activity, and negative clears
     * credentials.
     */
    fun showErrorDialog(errorCode: Int?, errorParams: IntArray?, message: String?) {
        fragmentContext?.let {
            AlertDialogFactory.showAutoLogoutDialog(
                context = it,
                errorCode = errorCode,
                lockoutTime = errorParams,
                positive = { _, _ ->
                    fragmentRef.get()?.activity?.let { Navigation.openUserActivity(it) }
                },
                negative = { _, _ ->
                    userRepository.clearPersistedCredentials()
                },
                messageKey = message,
                showHint = userRepository.hasStoredCredentials()
            ).show()
        }
    }

    /**
     * By default this opens the tickets screen for the given kind, and does nothing without a
     * context.
     */
    open fun openTicket(kind: TicketKind) {
        fragmentContext?.let { ctx ->
            Navigation.openTickets(ctx, kind)
        }
    }
}
