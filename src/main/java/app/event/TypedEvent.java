/*
 * Extends NamedEvent with a UUID id and a list of typed properties. write emits the base and name
 * fields first, then "id" and a "typedProperties" array. read reverses those steps in the same
 * order. Equality and hashCode fold both new fields into NamedEvent's results, so two events equal
 * only when base data, name, id and property lists all match.
 */
package app.event;

import melnotro.pl.JsonWriterUtils;
import melnotro.rl.JsonListParser;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class TypedEvent extends NamedEvent {
    public UUID eventId;
    public List typedProperties;

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        super.write(stringer);
        stringer.key("id").value((Object)this.getEventId());
        JsonWriterUtils.writeArray(stringer, "typedProperties", this.getTypedProperties());
    }

    @Override
    public void read(JSONObject object) throws JSONException {
        super.read(object);
        // getString throws JSONException when "id" is absent, but a value that is present and
        // malformed fails in UUID.fromString with IllegalArgumentException instead.
        this.setEventId(UUID.fromString((String)object.getString("id")));
        this.setTypedProperties(JsonListParser.readTypedProperties(object));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            if (this.getClass() != object.getClass()) {
                return false;
            }
            if (!super.equals(object)) {
                return false;
            }
            TypedEvent typedEvent = (TypedEvent)object;
            // Null ids match only each other; otherwise UUID.equals decides.
            if (this.eventId != null ? !this.eventId.equals(typedEvent.eventId) : typedEvent.eventId != null) {
                return false;
            }
            // The property lists are compared with their own equals, so for standard List
            // implementations the order and the contents of the elements decide.
            if (this.typedProperties != null) {
                return this.typedProperties.equals(typedEvent.typedProperties);
            }
            if (typedEvent.typedProperties != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public UUID getEventId() {
        return this.eventId;
    }

    @Override
    public String getType() {
        return "event";
    }

    public List getTypedProperties() {
        return this.typedProperties;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int idHash = this.eventId != null ? this.eventId.hashCode() : 0;
        List properties = this.typedProperties;
        int propertiesHash = 0;
        if (properties != null) {
            propertiesHash = properties.hashCode();
        }
        // Example: a super hash of 1, id hash 2 and properties hash 3 gives 31 * (2 + 1 * 31) + 3
        // = 1026, and a null id or list counts as 0.
        return 31 * (idHash + superHash * 31) + propertiesHash;
    }

    public void setEventId(UUID eventId) {
        this.eventId = eventId;
    }

    public void setTypedProperties(List typedProperties) {
        this.typedProperties = typedProperties;
    }
}
