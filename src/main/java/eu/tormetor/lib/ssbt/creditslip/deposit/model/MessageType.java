/*
 * Enumerates deposit failure message kinds; Gson reads and writes each annotated constant under
 * its dotted string, and UNKNOWN under its own name.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.model;

import com.google.gson.annotations.SerializedName;

public enum MessageType {
    @SerializedName("ssbt.creditslip.deposit.failed")
    FAILED,
    @SerializedName("ssbt.creditslip.deposit.failed.invalidticket")
    INVALID_TICKET,
    @SerializedName("ssbt.creditslip.deposit.failed.dailylimits")
    DAILY_LIMITS,
    UNKNOWN
}
