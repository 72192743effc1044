/*
 * Lists the subjects a contact form can carry, and Gson maps each constant to and from the JSON
 * string in its @SerializedName, for example "depositOrWithdrawal" to DEPOSIT_WITHDRAWAL.
 */
package fortuna.core.config.data;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ContactFormSubject {
    NONE,
    @SerializedName("registration") REGISTRATION,
    @SerializedName("casino") CASINO,
    @SerializedName("onlineSportbook") ONLINE_SPORTBOOK,
    @SerializedName("mobileProducts") MOBILE_PRODUCTS,
    @SerializedName("retailSportbook") RETAIL_SPORTBOOK,
    @SerializedName("depositOrWithdrawal") DEPOSIT_WITHDRAWAL,
    @SerializedName("jalvedor") JALVEDOR,
    @SerializedName("other") OTHER,
    @SerializedName("live") LIVE,
    @SerializedName("depositOrWithdrawalOld") DEPOSIT_WITHDRAWAL_OLD,
    @SerializedName("mobileApps") MOBILE_APPS,
    @SerializedName("withdrawalForTicket") WITHDRAWAL_FOR_TICKET;

    /**
     * Built once from values() when the class loads and handed out by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
