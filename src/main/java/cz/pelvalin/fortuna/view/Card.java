/*
 * Holds an immutable title, description and type shown as a card, with value equality so two cards
 * with equal fields compare and hash alike.
 */
package cz.pelvalin.fortuna.view;

import kotlin.jvm.internal.Intrinsics;

public final class Card {
    public final String title;
    public final String description;
    public final CardType type;

    /**
     * All three arguments must be non-null and a null one throws here, which is why hashCode can
     * call methods on each field without checks.
     */
    public Card(String title, String description, CardType cardType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(cardType, "type");
        this.title = title;
        this.description = description;
        this.type = cardType;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public final CardType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Card)) {
            return false;
        }
        object = (Card)object;
        if (!Intrinsics.areEqual((Object)this.title, (Object)((Card)object).title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.description, (Object)((Card)object).description)) {
            return false;
        }
        return Intrinsics.areEqual((Object)this.type, (Object)((Card)object).type);
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiplier 31, in the same field order equals
        // checks, so equal cards always yield equal hashes.
        return (this.title.hashCode() * 31 + this.description.hashCode()) * 31 + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Card(title=" + this.title + ", description=" + this.description + ", type=" + this.type + ")";
    }

    /**
     * Marker for card kinds; Standard has one shared INSTANCE and no equals override, so the type
     * comparison in Card.equals is by identity.
     */
    public static interface CardType {

        public static final class Standard
        implements CardType {
            public static final Standard INSTANCE = new Standard();
        }

    }

}
