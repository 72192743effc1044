/*
 * Carries what the view needs for one premade selection: event and market identifiers, display
 * texts, a color, a selected flag, two optional support data objects and two int values. Instances
 * never change, so updates go through copy, which rechecks nulls and builds a new object, or
 * copyDefaults, which takes kept fields from an existing instance according to a bit mask before
 * calling copy. equals and hashCode cover all fourteen fields in constructor order, so two states
 * differing only in selected are unequal.
 */
package fortuna.feature.home.presentation;

import fortuna.core.generated.domain.model.MarketSupportData;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

/**
 * Immutable view state for one premade selection. supportGroup and supportGroupEx are the only
 * reference fields left out of the constructor's Intrinsics.l calls, and the only ones hashed with a null
 * guard.
 */
public final class PremadeAkoState {

    /**
     * Compared by reference in equals, which suffices for enum constants.
     */
    public final Color color;

    public final String date;

    public final String description;

    public final String eventId;

    public final String eventName;
    public final int info;

    public final String marketId;

    public final String oddBoosterText;

    public final String previousValue;
    public final boolean selected;
    /**
     * Compared with == and added unchanged as the last hashCode term.
     */
    public final int selectionId;
    /**
     * May be null; equals compares it with the null-safe areEqual.
     */
    public final MarketSupportData supportGroup;
    public final MarketSupportData supportGroupEx;

    public final String value;

    /**
     * Six color choices; getEntries returns a list built once from values().
     */
    public enum Color {
        GREEN,
        ORANGE,
        RED,
        DARK,
        BLUE,
        PURPLE;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return entries;
        }
    }

    /**
     * Stores each argument as given; a null in any checked parameter fails before any field is
     * set.
     */
    public PremadeAkoState(
            String eventName,
            String description,
            Color color,
            String date,
            boolean selected,
            String oddBoosterText,
            String value,
            String previousValue,
            MarketSupportData supportGroup,
            MarketSupportData supportGroupEx,
            String marketId,
            String eventId,
            int info,
            int selectionId) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(oddBoosterText, "oddBoosterText");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(previousValue, "previousValue");
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        this.eventName = eventName;
        this.description = description;
        this.color = color;
        this.date = date;
        this.selected = selected;
        this.oddBoosterText = oddBoosterText;
        this.value = value;
        this.previousValue = previousValue;
        this.supportGroup = supportGroup;
        this.supportGroupEx = supportGroupEx;
        this.marketId = marketId;
        this.eventId = eventId;
        this.info = info;
        this.selectionId = selectionId;
    }

    // Each set bit of mask keeps the given state's current value for the matching parameter.
    public static PremadeAkoState copyDefaults(
            PremadeAkoState premadeAkoState,
            String eventName,
            String description,
            Color color,
            String date,
            boolean selected,
            String oddBoosterText,
            String value,
            String previousValue,
            MarketSupportData supportGroup,
            MarketSupportData supportGroupEx,
            String marketId,
            String eventId,
            int info,
            int selectionId,
            int mask,
            Object marker
    ) {
        // Bits follow parameter order, from 1 for eventName to 8192 for selectionId. Example: to
        // change only selected, pass mask 16367, every one of the fourteen bits except 16. A clear
        // bit takes the argument, so a null for a checked field still fails in copy.
        return premadeAkoState.copy(
                (mask & 1) != 0 ? premadeAkoState.eventName : eventName,
                (mask & 2) != 0 ? premadeAkoState.description : description,
                (mask & 4) != 0 ? premadeAkoState.color : color,
                (mask & 8) != 0 ? premadeAkoState.date : date,
                (mask & 16) != 0 ? premadeAkoState.selected : selected,
                (mask & 32) != 0 ? premadeAkoState.oddBoosterText : oddBoosterText,
                (mask & 64) != 0 ? premadeAkoState.value : value,
                (mask & 128) != 0 ? premadeAkoState.previousValue : previousValue,
                (mask & 256) != 0 ? premadeAkoState.supportGroup : supportGroup,
                (mask & 512) != 0 ? premadeAkoState.supportGroupEx : supportGroupEx,
                (mask & 1024) != 0 ? premadeAkoState.marketId : marketId,
                (mask & 2048) != 0 ? premadeAkoState.eventId : eventId,
                (mask & 4096) != 0 ? premadeAkoState.info : info,
                (mask & 8192) != 0 ? premadeAkoState.selectionId : selectionId
        );
    }

    /**
     * Always builds a new instance. It calls Intrinsics.l on the same nine arguments as the constructor, so
     * those calls run twice per copy.
     */
    public final PremadeAkoState copy(
            String eventName,
            String description,
            Color color,
            String date,
            boolean selected,
            String oddBoosterText,
            String value,
            String previousValue,
            MarketSupportData supportGroup,
            MarketSupportData supportGroupEx,
            String marketId,
            String eventId,
            int info,
            int selectionId) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(oddBoosterText, "oddBoosterText");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(previousValue, "previousValue");
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        return new PremadeAkoState(eventName, description, color, date, selected, oddBoosterText, value, previousValue, supportGroup, supportGroupEx, marketId, eventId, info, selectionId);
    }

    public final Color getColor() {
        return this.color;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final int getInfo() {
        return this.info;
    }

    public final String getMarketId() {
        return this.marketId;
    }

    public final String getOddBoosterText() {
        return this.oddBoosterText;
    }

    public final String getPreviousValue() {
        return this.previousValue;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final int getSelectionId() {
        return this.selectionId;
    }

    public final MarketSupportData getSupportGroup() {
        return this.supportGroup;
    }

    public final MarketSupportData getSupportGroupEx() {
        return this.supportGroupEx;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremadeAkoState)) {
            return false;
        }
        PremadeAkoState premadeAkoState = (PremadeAkoState) obj;
        // Compares the fourteen fields in constructor order: color by reference, selected and the
        // ints with ==, the rest with null-safe areEqual.
        return Intrinsics.areEqual(this.eventName, premadeAkoState.eventName) && Intrinsics.areEqual(this.description, premadeAkoState.description) && this.color == premadeAkoState.color && Intrinsics.areEqual(this.date, premadeAkoState.date) && this.selected == premadeAkoState.selected && Intrinsics.areEqual(this.oddBoosterText, premadeAkoState.oddBoosterText) && Intrinsics.areEqual(this.value, premadeAkoState.value) && Intrinsics.areEqual(this.previousValue, premadeAkoState.previousValue) && Intrinsics.areEqual(this.supportGroup, premadeAkoState.supportGroup) && Intrinsics.areEqual(this.supportGroupEx, premadeAkoState.supportGroupEx) && Intrinsics.areEqual(this.marketId, premadeAkoState.marketId) && Intrinsics.areEqual(this.eventId, premadeAkoState.eventId) && this.info == premadeAkoState.info && this.selectionId == premadeAkoState.selectionId;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over fields in the same order as equals, with selected
        // adding 1 or 0; non-null fields are hashed directly, which the constructor's checks
        // allow.
        int hashCode = ((((((((((this.eventName.hashCode() * 31) + this.description.hashCode()) * 31) + this.color.hashCode()) * 31) + this.date.hashCode()) * 31) + (this.selected ? 1 : 0)) * 31) + this.oddBoosterText.hashCode()) * 31;
        int withValues = (((hashCode + this.value.hashCode()) * 31) + this.previousValue.hashCode()) * 31;
        MarketSupportData supportGroup = this.supportGroup;
        // A null support group contributes 0 before the next multiply by 31.
        int withSupportGroup = (withValues + (supportGroup == null ? 0 : supportGroup.hashCode())) * 31;
        MarketSupportData supportGroupEx = this.supportGroupEx;
        // The two ints are added unchanged at the end. Example: with info 3, selectionId 7 and h
        // the sum through eventId already multiplied by 31, the result is (h + 3) * 31 + 7.
        return ((((((((withSupportGroup + (supportGroupEx != null ? supportGroupEx.hashCode() : 0)) * 31) + this.marketId.hashCode()) * 31) + this.eventId.hashCode()) * 31) + this.info) * 31) + this.selectionId;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in constructor order; null support groups print as "null".
        return "PremadeAkoState(eventName=" + this.eventName + ", description=" + this.description + ", color=" + this.color + ", date=" + this.date + ", selected=" + this.selected + ", oddBoosterText=" + this.oddBoosterText + ", value=" + this.value + ", previousValue=" + this.previousValue + ", supportGroup=" + this.supportGroup + ", supportGroupEx=" + this.supportGroupEx + ", marketId=" + this.marketId + ", eventId=" + this.eventId + ", info=" + this.info + ", selectionId=" + this.selectionId + ")";
    }
}
