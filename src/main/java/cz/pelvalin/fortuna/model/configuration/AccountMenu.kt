/*
 * Flags that choose which account menu entries are shown, each false unless set in the data.
 */
package cz.pelvalin.fortuna.model.configuration

import com.google.gson.annotations.SerializedName

/**
 * JSON key myCard fills myCardField, but myCard stays false outside the CZ and PL sites.
 */
data class AccountMenu(
    val deposit: Boolean = false,
    val withdrawal: Boolean = false,
    val fortunaCard: Boolean = false,
    val transfer: Boolean = false,
    val transactions: Boolean = false,
    val bonuses: Boolean = false,
    @SerializedName(value = "myCard")
    val myCardField: Boolean = false,
    val settings: Boolean = false,
    val status: Boolean = false,
    val referAFriend: Boolean = false,
    val waitingTransactions: Boolean = false
) {
    /**
     * This property is shown only in cz and pl
     */
    val myCard: Boolean
        get() = myCardField && LocalConfig.isSite("CZ", "PL")
}
