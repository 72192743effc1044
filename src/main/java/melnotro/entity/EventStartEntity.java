/*
 * Value holder that pairs a non-null string id with a long timestamp, with equality, hashing and
 * toString built from both fields.
 */
package melnotro.entity;

import kotlin.jvm.internal.Intrinsics;

public final class EventStartEntity {

    public String id;
    public long timestamp;

    public EventStartEntity(String id, long timestamp) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.timestamp = timestamp;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Returns the same id field as getId under a second name.
     */
    public final String getEventId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventStartEntity)) {
            return false;
        }
        EventStartEntity eventStartEntity = (EventStartEntity) obj;
        // Equal only when both the id strings and the timestamps match, so the same id at a
        // different timestamp is a different entity.
        return Intrinsics.areEqual(this.id, eventStartEntity.id) && this.timestamp == eventStartEntity.timestamp;
    }

    public int hashCode() {
        // Uses the same two fields as equals (id hash times 31 plus the timestamp hash), which
        // keeps equal objects hashing alike.
        return (this.id.hashCode() * 31) + Long.hashCode(this.timestamp);
    }

    public String toString() {
        return "EventStartEntity(id=" + this.id + ", timestamp=" + this.timestamp + ")";
    }
}
