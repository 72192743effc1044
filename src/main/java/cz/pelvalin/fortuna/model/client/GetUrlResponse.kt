/*
 * Holds the URLs returned for a client, keyed by URL type, and looks one up by a type key such as
 * the constants below.
 */
package cz.pelvalin.fortuna.model.client

data class GetUrlResponse(
    val urls: Map<String, String?>?
) {
    /**
     * Returns null when the map is absent, the key is missing or its value is null.
     */
    fun getUrl(type: String): String? = urls?.get(type)

    companion object {
        /**
         * List of available URL types.
         */
        const val MY_ACCOUNT_TYPE = "myaccount"
        const val RESPONSIBLE_GAMING_LIMITS = "5"
        const val DEPOSIT = "1"
        const val WITHDRAWAL = "2"
        const val URL = "1"
        const val SETTINGS = "4"
        const val OTP = "1"
        const val JUMIO = "11"
        const val CLIENT_STATUS = "6"
        const val RESPONSIBLE_GAMING = "7"
        const val REFER_FRIEND = "8"
        const val WAITING_TRANSACTIONS = "9"
        const val TRANSACTIONS = "3"
        const val CHAT_TOKEN_TYPE = "sportsbook_chat_token"
        const val CHAT_TYPE = "sportsbook_chat"
        const val OTP_TYPE = "onetimepayment_native"
    }
}
