/*
 * Value holder that pairs a non-null string id with a long timestamp, with equality, hashing and
 * toString built from both fields.
 */
package melnotro.entity;

import kotlin.jvm.internal.Intrinsics;

public final class TopicEntity {

    public String id;
    public long timestamp;

    public TopicEntity(String str, long j) {
        Intrinsics.checkNotNullParameter(str, "id");
        this.id = str;
        this.timestamp = j;
    }

    public final String getId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicEntity)) {
            return false;
        }
        TopicEntity topicEntity = (TopicEntity) obj;
        // Equal only when both id and timestamp match; hashCode below combines the same two
        // fields, so equal objects hash alike.
        return Intrinsics.areEqual(this.id, topicEntity.id) && this.timestamp == topicEntity.timestamp;
    }

    public int hashCode() {
        return (this.id.hashCode() * 31) + Long.hashCode(this.timestamp);
    }

    public String toString() {
        return "TopicEntity(id=" + this.id + ", timestamp=" + this.timestamp + ")";
    }
}
