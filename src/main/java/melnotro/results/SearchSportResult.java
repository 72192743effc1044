package melnotro.results;

import fortuna.feature.evlaFen.model.SearchEventKind;
import fortuna.feature.evlaFen.model.SearchType;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * value and eventKind have no getter, but both still count in equals, hashCode and toString.
 */
public final class SearchSportResult {
    public final SearchEventKind eventKind;
    public final String icon;
    public final int id;
    public final List indices;
    public final String name;
    public final SearchType type;
    public final String value;

    /**
     * Only icon may be null, and every other reference is checked. id is a plain int with no range
     * check.
     */
    public SearchSportResult(int i, SearchType searchType, SearchEventKind searchEventKind, String str, String str2, String str3, List list) {
        Intrinsics.checkNotNullParameter(searchType, "type");
        Intrinsics.checkNotNullParameter(searchEventKind, "eventKind");
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str3, "value");
        Intrinsics.checkNotNullParameter(list, "indices");
        this.id = i;
        this.type = searchType;
        this.eventKind = searchEventKind;
        this.name = str;
        this.icon = str2;
        this.value = str3;
        this.indices = list;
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
        // type and eventKind are compared by identity, so equal values must be the same instance.
        // indices is compared through Intrinsics.areEqual.
        return this.id == searchSportResult.id && this.type == searchSportResult.type && this.eventKind == searchSportResult.eventKind && Intrinsics.areEqual(this.name, searchSportResult.name) && Intrinsics.areEqual(this.icon, searchSportResult.icon) && Intrinsics.areEqual(this.value, searchSportResult.value) && Intrinsics.areEqual(this.indices, searchSportResult.indices);
    }

    public int hashCode() {
        int a2 = ((((((this.id * 31) + this.type.hashCode()) * 31) + this.eventKind.hashCode()) * 31) + this.name.hashCode()) * 31;
        String str = this.icon;
        // A null icon contributes 0 to the hash instead of failing.
        return ((((a2 + (str == null ? 0 : str.hashCode())) * 31) + this.value.hashCode()) * 31) + this.indices.hashCode();
    }

    public String toString() {
        return "SearchSportResult(id=" + this.id + ", type=" + this.type + ", eventKind=" + this.eventKind + ", name=" + this.name + ", icon=" + this.icon + ", value=" + this.value + ", indices=" + this.indices + ')';
    }
}
