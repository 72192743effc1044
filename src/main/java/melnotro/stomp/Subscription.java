/*
 * Holds one subscription's id, STOMP destination topic and message listener, all required to be
 * non-null by the constructor. Equality and hashing use all three fields, with hashes combined as
 * (id*31 + topic)*31 + listener. Two subscriptions with the same id but different listeners are
 * therefore not equal.
 */
package melnotro.stomp;

import kotlin.jvm.internal.Intrinsics;

public final class Subscription {
    public final String id;
    public final String topic;
    public final MessageListener listener;

    /**
     * StompClient.subscribe builds one only for a non-null listener. StompClient keys its map by
     * the id string, so this class's equality plays no part in those lookups.
     */
    public Subscription(String id, String topic, MessageListener listener) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.id = id;
        this.topic = topic;
        this.listener = listener;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTopic() {
        return this.topic;
    }

    public final MessageListener getListener() {
        return this.listener;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Subscription)) {
            return false;
        }
        Subscription subscription = (Subscription) other;
        if (!Intrinsics.areEqual(id, subscription.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(topic, subscription.topic)) {
            return false;
        }
        if (!Intrinsics.areEqual(listener, subscription.listener)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (id.hashCode() * 31 + topic.hashCode()) * 31 + listener.hashCode();
    }

    @Override
    public String toString() {
        return "Subscription(id=" + id + ", topic=" + topic + ", listener=" + listener + ")";
    }
}
