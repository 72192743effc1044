/*
 * Two states for a list of web messages. Empty has no fields and offers a shared INSTANCE. Loaded
 * wraps a non-null List of WebMessage. Empty does not override equals, so two Empty objects are
 * equal only if they are the same object, and INSTANCE is the one to compare against.
 */
package app.messages;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import fortuna.core.webmessage.model.WebMessage;

public abstract class MessagesState {

    public static final class Empty extends MessagesState {
        /**
         * Shared instance. A separately built Empty does not equal it.
         */
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Loaded extends MessagesState {
        public final List<WebMessage> messages;

        /**
         * The list itself must be non-null but may be empty. It is stored as given.
         */
        public Loaded(List<WebMessage> messageList) {
            super(null);
            Intrinsics.checkNotNullParameter(messageList, "messages");
            this.messages = messageList;
        }

        public final List<WebMessage> getMessages() {
            return this.messages;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            // Compares the lists with List.equals, that is, element by element.
            if (!Intrinsics.areEqual(this.messages, ((Loaded) obj).messages)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.messages.hashCode();
        }

        public String toString() {
            return "Loaded(messages=" + this.messages + ')';
        }
    }

    public MessagesState() {
    }

    /**
     * Subclasses pass null for the marker to reach this constructor, which forwards to the
     * no-argument one.
     */
    public /* synthetic */ MessagesState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
