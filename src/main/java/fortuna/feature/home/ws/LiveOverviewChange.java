/*
 * Base shape of one change message read by Gson: a sport id, an id, an operation, a type and a
 * payload of a subclass-chosen type E, read from the JSON field "html".
 */
package fortuna.feature.home.ws;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class LiveOverviewChange<E> {

    @SerializedName("sportId")
    private String sportId;

    @SerializedName("html")
    private E data;
    public String id;
    private String operation;
    private String type;

    public String getId() {
        String id = this.id;
        if (id != null) {
            return id;
        }
        // The id is late-initialized; reading it before it was set fails.
        Intrinsics.throwUninitializedPropertyAccessException("id");
        return null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public E getData() {
        return this.data;
    }

    /**
     * Upper-cases with Locale.ROOT so the result does not depend on the device locale, e.g.
     * "soccer" becomes "SOCCER"; a missing sportId stays null.
     */
    public String getSportId() {
        String sportId = this.sportId;
        if (sportId != null) {
            return sportId.toUpperCase(Locale.ROOT);
        }
        return null;
    }

    public String getOperation() {
        return this.operation;
    }

    public String getType() {
        return this.type;
    }
}
