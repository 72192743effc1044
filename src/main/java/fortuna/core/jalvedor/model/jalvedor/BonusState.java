/*
 * Eleven constants that Gson maps to and from JSON by their @SerializedName strings. A shared
 * entries list is built once at class load.
 */
package fortuna.core.jalvedor.model.jalvedor;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BonusState {
    @SerializedName("OFFERED") OFFERED,

    @SerializedName("ACTIVE") ACTIVE,

    @SerializedName("DEPOSITED") DEPOSITED,

    @SerializedName("WAGERING") WAGERING,

    @SerializedName("CANCELLED") CANCELLED,

    @SerializedName("FINISHED") FINISHED,

    @SerializedName("REWARD") REWARD,

    @SerializedName("EXPIRED") EXPIRED,

    @SerializedName("COMPLETED") COMPLETED,

    @SerializedName("WAGERING_BE") WAGERING_BE,

    /**
     * Under Gson's enum adapter, a JSON string that matches none of these annotations deserializes
     * to null, so code reading a parsed field of this type must allow null.
     */
    @SerializedName("AVAILABLE") AVAILABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
