package com.exponea.sdk

import android.app.NotificationManager
import android.content.Context
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.FlushMode
import com.exponea.sdk.models.PropertiesList

/**
 * Stand-in for the Bloomreach Engagement (Exponea) SDK, com.exponea.sdk:sdk, which Maven Central
 * does not serve: only the members the app calls. It keeps the configuration, the push token and
 * the push setting in memory and sends nothing anywhere.
 */
object Exponea {

    private var configuration: ExponeaConfiguration? = null
    private var pushToken: String? = null

    var flushMode: FlushMode = FlushMode.PERIOD

    var isAutoPushNotification: Boolean = false

    fun init(context: Context, configuration: ExponeaConfiguration) {
        this.configuration = configuration
    }

    fun isInitialized(): Boolean = configuration != null

    /** The customer the tracked events belong to; empty while anonymous. */
    var customerIds: CustomerIds = CustomerIds()
        private set

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        this.customerIds = customerIds
    }

    /** Forgets the identified customer: later events are anonymous. */
    fun anonymize() {
        customerIds = CustomerIds()
    }

    /** Events are not sent anywhere; the stand-in accepts them so the callers run. */
    fun trackEvent(properties: PropertiesList, timestamp: Double? = null, eventType: String?) {
    }

    fun handleNewToken(context: Context, token: String) {
        pushToken = token
    }

    /**
     * A message is the SDK's own only when it comes from its platform; the app shows all others
     * itself. Returns whether the message was the SDK's.
     */
    fun handleRemoteMessage(
        context: Context,
        messageData: Map<String, String>?,
        manager: NotificationManager,
        showNotification: Boolean,
    ): Boolean = isInitialized() && messageData?.get("source") == "xnpe_platform"
}
