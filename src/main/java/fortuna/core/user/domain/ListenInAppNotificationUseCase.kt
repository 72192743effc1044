/*
 * Keeps a websocket subscription to in-app notifications in step with the user's login state and
 * the running state from the scope controller. invoke subscribes at once if a user is already
 * logged in, then launches one collector for user events and one for lifecycle changes, and both
 * call the synchronized subscribe and unsubscribe. Those methods share socket, subscribed and
 * lastNotificationToken. Each received message is parsed as an InAppNotification: LOGOUT clears
 * the user state and BALANCE refreshes it.
 */
package fortuna.core.user.domain

import com.google.gson.GsonBuilder
import fortuna.core.config.data.Configuration
import fortuna.core.user.model.InAppNotification
import app.dispatch.ScopeController
import melnotro.userstate.UserStateRepository
import melnotro.state2.UserState
import melnotro.stomp.MessageListener
import melnotro.stomp.StompConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Listens to in-app notifications over a websocket while the user is logged in and updates the user state accordingly.
 */
class ListenInAppNotificationUseCase(
    private val userStateRepository: UserStateRepository,
    private val configuration: Configuration,
    private val lifecycleObserver: ScopeController
) : MessageListener {

    /**
     * True from a successful subscribe until unsubscribe; refreshSubscription and firstControl
     * read it to decide whether to act.
     */
    private var subscribed = false
    private var userFlowActive = false
    private var socket: StompConnection? = null
    /**
     * Holds the token that was put into the current endpoint URL, so refreshSubscription can tell
     * whether reconnecting is needed.
     */
    private var lastNotificationToken: String? = ""
    private var lifecycleJob: Job? = null
    private val gson = GsonBuilder().create()
    /**
     * SupervisorJob keeps a failure in one launched collector from cancelling the other.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onMessage(message: String) {
        // Types other than LOGOUT and BALANCE fall through to the empty branch and are ignored.
        val notification = gson.fromJson(message, InAppNotification::class.java)
        when (notification.type) {
            InAppNotification.Type.LOGOUT -> userStateRepository.clearState()
            InAppNotification.Type.BALANCE -> userStateRepository.refreshState()
            else -> {/*nop*/ }
        }
    }


    private suspend fun checkRatherUserLogged(): Boolean {
        // Takes only the current value of the state flow, so it answers for this moment rather
        // than waiting for a change.
        return userStateRepository.observeState().first() is UserState.User
    }

    /**
     * Starts the subscription without waiting for a LOGGED event when a user is already logged in
     * as invoke runs.
     */
    private suspend fun firstControl() {
        // the subscription flag is read before the suspending check
        if (!subscribed and checkRatherUserLogged()) {
            subscribe()
        }
    }

    suspend operator fun invoke() {
        // The flag is set here, before anything suspends, and cleared when the events flow
        // completes, so a repeat call does not launch a second pair of collectors.
        synchronized(this) {
            if (userFlowActive) {
                return
            }
            userFlowActive = true
        }
        firstControl()

        scope.launch {
            userStateRepository.observeEvents()
                .onStart {
                    userFlowActive = true
                }
                .onCompletion {
                    userFlowActive = false
                }
                .collect {
                    when (it) {
                        UserEventType.LOGGED -> subscribe()
                        UserEventType.LOGGED_OUT, UserEventType.NOT_REFRESHED -> unsubscribe()
                        UserEventType.REFRESHED -> refreshSubscription()
                        else -> {
                            //nop
                        }
                    }
                }
        }

        // The lifecycle collector is launched at most once while its job is still active.
        if (lifecycleJob?.isActive == true) {
            return
        }
        lifecycleJob = scope.launch {
            (lifecycleObserver() as Flow<Boolean>).collect { isRunning ->
                if (isRunning) {
                    subscribe()
                } else if (!isRunning) {
                    unsubscribe()
                }
            }
        }
    }

    @Synchronized
    private fun refreshSubscription() {
        if (!subscribed) {
            return
        }
        // The token is part of the endpoint URL, so a changed token needs a new connection, while
        // the same token keeps the existing one.
        if (userStateRepository.userToken == lastNotificationToken) {
            return
        }
        unsubscribe()
        subscribe()
    }

    @Synchronized
    fun subscribe() {
        // Does nothing if a socket already exists, there is no user token or no notifications
        // topic, so repeated calls from the collectors do not open a second connection. With token
        // abc, the endpoint becomes the configured URL plus ?notification_token=abc.
        if (socket == null && userStateRepository.userToken != null && configuration.getTopicPath("notifications") != null) {
            val endpoint =
                configuration.getEndpointUrl("in-app-notification-ws") + "?notification_token=${userStateRepository.userToken}"
            lastNotificationToken = userStateRepository.userToken
            socket = StompConnection.getOrCreate(endpoint)

            configuration.getTopicPath("notifications")?.let {
                socket?.subscribe(
                    "in-app-notification",
                    it,
                    this@ListenInAppNotificationUseCase
                )
            }
            subscribed = true
        }
    }

    @Synchronized
    fun unsubscribe() {
        // With no socket this is a no-op, so LOGGED_OUT followed by a stopped lifecycle does not
        // unsubscribe twice.
        socket?.let {
            it.unsubscribe("in-app-notification")
            socket = null
            lastNotificationToken = null
            subscribed = false
        }
    }

    companion object
}
