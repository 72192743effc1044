/*
 * Immutable display state for a list of web messages: the rows, whether the list is shown, and a
 * line limit that defaults to 3. Rows are WebMessage values, normally built by
 * WebMessageMappersKt.toItem, that hold an id plus the icon, background, close flag, title and
 * description already resolved from the message type. Changes go through copy, which builds a new
 * instance from the given values, or through copy$default, which first fills masked arguments from
 * the current state. Equality and hashing are by value over every field, and the row list is
 * compared through its own equals.
 */
package fortuna.core.webmessage.presentation;

import fortuna.core.webmessage.model.WebMessage.Id;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WebMessagesOverviewState {
    public final boolean areWebMessagesVisible;
    /**
     * Stored as given; no constructor checks its range, so zero or a negative number is kept as
     * is.
     */
    public final int maxLines;
    /**
     * Kept by reference, not copied; only null is rejected.
     */
    public final List<WebMessage> webMessages;

    /**
     * One display row; unlike the model message, it carries ready-to-show text and styling instead
     * of a type.
     */
    public static final class WebMessage {
        public final Background background;
        public final String description;
        public final Icon icon;
        /**
         * Taken unchanged from the model message, as is the description.
         */
        public final Id id;
        public final boolean isCloseVisible;
        public final String title;

        public enum Background {
            EMERGENCY,
            CRITICAL_ERROR,
            ERROR,
            INFO,
            MARKETING;

            private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

            public static kotlin.enums.EnumEntries getEntries() {
                return $ENTRIES;
            }
        }

        public enum Icon {
            ERROR,
            WARNING,
            INFO;

            private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

            public static kotlin.enums.EnumEntries getEntries() {
                return $ENTRIES;
            }
        }

        /**
         * closeVisible is a primitive and needs no check; the four references are rejected when
         * null and reported under the field names.
         */
        public WebMessage(Id id, Icon icon, Background background, boolean closeVisible, String titleText, String descriptionText) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(background, "background");
            Intrinsics.checkNotNullParameter(titleText, "title");
            Intrinsics.checkNotNullParameter(descriptionText, "description");
            this.id = id;
            this.icon = icon;
            this.background = background;
            this.isCloseVisible = closeVisible;
            this.title = titleText;
            this.description = descriptionText;
        }

        public final Background getBackground() {
            return this.background;
        }

        public final String getDescription() {
            return this.description;
        }

        public final Icon getIcon() {
            return this.icon;
        }

        public final Id getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final boolean getIsCloseVisible() {
            return this.isCloseVisible;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof WebMessage)) return false;
            WebMessage webMessage = (WebMessage) obj;
            return Intrinsics.areEqual(this.id, webMessage.id)
                    && this.icon == webMessage.icon
                    && this.background == webMessage.background
                    && this.isCloseVisible == webMessage.isCloseVisible
                    && Intrinsics.areEqual(this.title, webMessage.title)
                    && Intrinsics.areEqual(this.description, webMessage.description);
        }

        @Override
        public int hashCode() {
            // Uses the same 31-multiplier fold as the model class, over id, icon, background,
            // close flag, title and description in that order.
            int hashCode =
                    ((((this.id.hashCode() * 31) + this.icon.hashCode()) * 31)
                                    + this.background.hashCode())
                            * 31;
            // The flag adds 1 when true and 0 when false, so two rows that differ only in it hash
            // differently.
            int closeVisibleBit = this.isCloseVisible ? 1 : 0;
            return ((((hashCode + closeVisibleBit) * 31) + this.title.hashCode()) * 31) + this.description.hashCode();
        }

        @Override
        public String toString() {
            // Fields are read into locals before the builder appends them; the text starts with
            // the same WebMessage( prefix that the model class uses.
            Id id = this.id;
            WebMessage.Icon icon = this.icon;
            Background background = this.background;
            boolean closeVisible = this.isCloseVisible;
            String titleText = this.title;
            String descriptionText = this.description;
            StringBuilder buildString = new StringBuilder();
            buildString.append("WebMessage(id=");
            buildString.append(id);
            buildString.append(", icon=");
            buildString.append(icon);
            buildString.append(", background=");
            buildString.append(background);
            buildString.append(", isCloseVisible=");
            buildString.append(closeVisible);
            buildString.append(", title=");
            buildString.append(titleText);
            buildString.append(", description=");
            buildString.append(descriptionText);
            buildString.append(")");
            return buildString.toString();
        }
    }

    /**
     * Each set bit in mask takes that value from the existing state instead of the argument: 1 is
     * webMessages, 2 is visibility, 4 is maxLines. For example, mask = 6 keeps the passed list and
     * copies visibility and maxLines. marker is never read.
     */
    public static WebMessagesOverviewState copy$default(WebMessagesOverviewState webMessagesOverviewState, List messages, boolean visible, int lineLimit, int mask, Object marker) {
        if ((mask & 1) != 0) {
            messages = webMessagesOverviewState.webMessages;
        }
        if ((mask & 2) != 0) {
            visible = webMessagesOverviewState.areWebMessagesVisible;
        }
        if ((mask & 4) != 0) {
            lineLimit = webMessagesOverviewState.maxLines;
        }
        // Delegating to copy means the chosen list still goes through its null check.
        return webMessagesOverviewState.copy(messages, visible, lineLimit);
    }

    /**
     * Returns a fresh state and leaves the receiver untouched.
     */
    public final WebMessagesOverviewState copy(List<WebMessage> messages, boolean visible, int lineLimit) {
        Intrinsics.checkNotNullParameter(messages, "webMessages");
        return new WebMessagesOverviewState(messages, visible, lineLimit);
    }

    public final boolean isAreWebMessagesVisible() {
        return this.areWebMessagesVisible;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final List<WebMessage> getWebMessages() {
        return this.webMessages;
    }

    /**
     * Uses the same bit layout as copy$default, but a set bit gives a fixed default instead of an
     * existing value: CollectionsKt.emptyList() for the list, false, and 3. For example, mask = 7 ignores all three
     * arguments. defaultConstructorMarker is never read.
     */
    public WebMessagesOverviewState(List messages, boolean visible, int lineLimit, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each ternary picks the default when its bit is set; the three-argument constructor then
        // runs its null check.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : messages, (mask & 2) != 0 ? false : visible, (mask & 4) != 0 ? 3 : lineLimit);
    }

    /**
     * Equivalent to the mask constructor with mask 7: an empty list, hidden, and maxLines 3.
     */
    public WebMessagesOverviewState() {
        this(CollectionsKt.emptyList(), false, 3);
    }

    public WebMessagesOverviewState(List<WebMessage> messages, boolean visible, int lineLimit) {
        Intrinsics.checkNotNullParameter(messages, "webMessages");
        this.webMessages = messages;
        this.areWebMessagesVisible = visible;
        this.maxLines = lineLimit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WebMessagesOverviewState)) return false;
        WebMessagesOverviewState webMessagesOverviewState = (WebMessagesOverviewState) obj;
        // List equality is element-wise and order-sensitive, so the same rows in a different order
        // make an unequal state.
        return Intrinsics.areEqual(this.webMessages, webMessagesOverviewState.webMessages)
                && this.areWebMessagesVisible == webMessagesOverviewState.areWebMessagesVisible
                && this.maxLines == webMessagesOverviewState.maxLines;
    }

    @Override
    public int hashCode() {
        // For the default state the empty list hashes to 1: 1 * 31 = 31, plus 0 for hidden gives
        // 31, times 31 gives 961, and adding maxLines 3 gives 964.
        int hash = this.webMessages.hashCode() * 31;
        int visibleBit = this.areWebMessagesVisible ? 1 : 0;
        return ((hash + visibleBit) * 31) + this.maxLines;
    }

    @Override
    public String toString() {
        List messages = this.webMessages;
        boolean visible = this.areWebMessagesVisible;
        int lineLimit = this.maxLines;
        StringBuilder buildString = new StringBuilder();
        buildString.append("WebMessagesOverviewState(webMessages=");
        buildString.append(messages);
        buildString.append(", areWebMessagesVisible=");
        buildString.append(visible);
        buildString.append(", maxLines=");
        buildString.append(lineLimit);
        buildString.append(")");
        return buildString.toString();
    }
}
