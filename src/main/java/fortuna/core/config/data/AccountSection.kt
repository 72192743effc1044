/*
 * Describes one configurable account entry and its optional nested child entries, with enums that
 * Gson maps from JSON strings through their SerializedName annotations. Each section type also
 * stores the same string as its value, so code can look a type up by string through from().
 * AccountSectionId offers the same strings again as compile-time constants.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and items holds child sections of this same type, so entries can nest
 * to any depth.
 */
data class AccountSection(
    val id: AccountSectionType? = null,
    val visibility: Boolean? = null,
    val translationKey: String? = null,
    val url: String? = null,
    val urlType: AccountSectionUrlType? = null,
    val getUrlResponseIndex: String? = null,
    val analyticsEventKey: String? = null,
    val items: List<AccountSection>? = null,
    val excludedBusinessPhase: String? = null
) {

    enum class AccountSectionType(val value: String) {
        @SerializedName("finance")
        FINANCE("finance"),

        @SerializedName("deposit")
        DEPOSIT("deposit"),

        @SerializedName("withdrawal")
        WITHDRAWAL("withdrawal"),

        @SerializedName("transactions")
        TRANSACTIONS("transactions"),

        @SerializedName("fortunaCard")
        FORTUNA_CARD("fortunaCard"),

        @SerializedName("transfer")
        TRANSFER("transfer"),

        @SerializedName("transactionHistory")
        TRANSACTION_HISTORY("transactionHistory"),

        @SerializedName("bonuses")
        BONUSES("bonuses"),

        @SerializedName("referAFriend")
        REFER_A_FRIEND("referAFriend"),

        @SerializedName("barcode")
        BARCODE("barcode"),

        @SerializedName("statusCheck")
        STATUS_CHECK("statusCheck"),

        @SerializedName("settings")
        SETTINGS("settings"),

        @SerializedName("paymentInfo")
        PAYMENT_INFO("paymentInfo");

        companion object {
            /**
             * Returns the first entry whose value equals the given string, so from("bonuses")
             * gives BONUSES, while null or an unknown string such as "Bonuses" gives null because
             * the comparison is case-sensitive.
             */
            fun from(value: String?): AccountSectionType? {
                return entries.firstOrNull { it.value == value }
            }
        }
    }

    /**
     * Gson decodes these only by their SerializedName strings, such as "deeplink" to DEEPLINK,
     * because the constants carry no value and have no from() lookup.
     */
    enum class AccountSectionUrlType {
        @SerializedName("getUrlResponse")
        GET_URL_RESPONSE,
        @SerializedName("getUrlResponseExternal")
        GET_URL_RESPONSE_EXTERNAL,
        @SerializedName("deeplink")
        DEEPLINK,
        @SerializedName("sdk")
        SDK
    }

    /**
     * String constants that equal the section type values, usable where a compile-time constant is
     * required, such as annotation arguments.
     */
    object AccountSectionId {
        const val FINANCE = "finance"
        const val DEPOSIT = "deposit"
        const val WITHDRAWAL = "withdrawal"
        const val TRANSACTIONS = "transactions"
        const val FORTUNA_CARD = "fortunaCard"
        const val TRANSFER = "transfer"
        const val TRANSACTION_HISTORY = "transactionHistory"
        const val BONUSES = "bonuses"
        const val REFER_A_FRIEND = "referAFriend"
        const val BARCODE = "barcode"
        const val STATUS_CHECK = "statusCheck"
        const val SETTINGS = "settings"
        const val PAYMENT_INFO = "paymentInfo"
    }
}
