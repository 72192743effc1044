/*
 * Adds a name to BaseEvent's JSON form. write appends a "name" key after the base output, and read
 * restores it with getString, so a missing key throws JSONException. Equality and hashing extend
 * the base versions with the name, and the subclasses shown here supply getType.
 */
package app.event;

import melnotro.ol.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public abstract class NamedEvent extends BaseEvent {
    public String name;

    public NamedEvent() {
    }

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        super.write(stringer);
        stringer.key("name").value((Object)this.getName());
    }

    @Override
    public void read(JSONObject object) throws JSONException {
        super.read(object);
        this.setName(object.getString("name"));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            // An exact class match is required, so a PageEvent never equals a TypedEvent even when
            // the name and base fields agree.
            if (this.getClass() != object.getClass()) {
                return false;
            }
            if (!super.equals(object)) {
                return false;
            }
            NamedEvent namedEvent = (NamedEvent)object;
            if (this.name != null) {
                return this.name.equals(namedEvent.name);
            }
            if (namedEvent.name != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int nameHash = this.name != null ? this.name.hashCode() : 0;
        // This uses the usual multiplier-31 combination, and a null name contributes 0.
        return nameHash + superHash * 31;
    }

    public void setName(String name) {
        this.name = name;
    }
}
