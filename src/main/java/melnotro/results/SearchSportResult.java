/*
 * Immutable record for one search hit: a numeric id, its SearchType and SearchEventKind, a display
 * name, an optional icon, a value string and a list of indices. Every reference field except icon
 * is checked for non-null at construction. equals compares type and eventKind by reference and the
 * other fields with equals, so indices must match element by element in order under the List
 * contract.
 */
package melnotro.results;

import fortuna.feature.evlaFen.model.SearchEventKind;
import fortuna.feature.evlaFen.model.SearchType;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchSportResult {
    public final SearchEventKind eventKind;
    /**
     * The only field allowed to be null; hashCode counts a null icon as 0 and toString prints it
     * as null.
     */
    public final String icon;
    public final int id;
    /**
     * Stored as given with no copy, so later changes to the caller's list also change what equals,
     * hashCode and getIndices see.
     */
    public final List indices;
    public final String name;
    public final SearchType type;
    public final String value;

    public SearchSportResult(int id, SearchType type, SearchEventKind eventKind, String name, String icon, String value, List indices) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(eventKind, "eventKind");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(indices, "indices");
        this.id = id;
        this.type = type;
        this.eventKind = eventKind;
        this.name = name;
        this.icon = icon;
        this.value = value;
        this.indices = indices;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final List getIndices() {
        return this.indices;
    }

    public final String getName() {
        return this.name;
    }

    public final SearchType getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSportResult)) {
            return false;
        }
        SearchSportResult searchSportResult = (SearchSportResult) obj;
        return this.id == searchSportResult.id && this.type == searchSportResult.type && this.eventKind == searchSportResult.eventKind && Intrinsics.areEqual(this.name, searchSportResult.name) && Intrinsics.areEqual(this.icon, searchSportResult.icon) && Intrinsics.areEqual(this.value, searchSportResult.value) && Intrinsics.areEqual(this.indices, searchSportResult.indices);
    }

    public int hashCode() {
        int result = ((((((this.id * 31) + this.type.hashCode()) * 31) + this.eventKind.hashCode()) * 31) + this.name.hashCode()) * 31;
        String iconValue = this.icon;
        return ((((result + (iconValue == null ? 0 : iconValue.hashCode())) * 31) + this.value.hashCode()) * 31) + this.indices.hashCode();
    }

    public String toString() {
        return "SearchSportResult(id=" + this.id + ", type=" + this.type + ", eventKind=" + this.eventKind + ", name=" + this.name + ", icon=" + this.icon + ", value=" + this.value + ", indices=" + this.indices + ')';
    }
}
