/*
 * Holds a client's account, identity, balance, points and consent data as one immutable value, and
 * Gson fills expirationDate from the JSON key expirationDateZonedTime.
 */
package cz.pelvalin.fortuna.model.navipro.client

import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.CurrencyCode
import org.joda.time.DateTime

/**
 * Every property except currency is nullable, so a Kotlin call to this constructor must supply a
 * currency while any other field may be null.
 */
data class ClientOverview(
    val bankAccount: String?,
    val firstname: String?,
    val clientID: Integer?,
    val stateID: Integer?,
    val clientNumber: String?,
    val agreementNumber: String?,
    val lastname: String?,
    val points: Integer?,
    val balance: Double?,
    val nickname: String?,
    val currency: CurrencyCode,
    val email: String?,
    val status: ClientStatus?,
    @SerializedName("expirationDateZonedTime")
    val expirationDate: DateTime?,
    val button1: Double?,
    val button2: Double?,
    val button3: Double?,
    val consentStatus: ConsentStatus?,
    val accountBusinessPhase: String?,
    val ageVerificationProcess: String?,
    val userId: String?,
) {
    /**
     * These are compile-time Int constants, usable as when-branch labels; no property or method of
     * this class reads them.
     */
    companion object {
        const val EXCLUDED = 200
        const val RETAIL = 110
        const val MULTICHANNEL = 130
        const val LIMITED_TEMPORARY = 95
        const val TEMPORARY = 99
        const val FULL = 30
        const val PREREGISTERED = 20
    }
}
