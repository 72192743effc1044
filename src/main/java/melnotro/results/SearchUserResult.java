/*
 * Immutable record for one user hit in search results: a name, two counts and a list of indices.
 * name and indices must be non-null. The counts are plain ints with no range check, so negative
 * values are kept as given.
 */
package melnotro.results;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchUserResult {
    public final int jalvedorCount;
    public final List indices;
    public final int inspirationCount;
    public final String name;

    /**
     * The null checks report the field names name and indices rather than the parameter names.
     */
    public SearchUserResult(String userName, int inspirations, int jalvedors, List indexList) {
        Intrinsics.checkNotNullParameter(userName, "name");
        Intrinsics.checkNotNullParameter(indexList, "indices");
        this.name = userName;
        this.inspirationCount = inspirations;
        this.jalvedorCount = jalvedors;
        this.indices = indexList;
    }

    public final int getJalvedorCount() {
        return this.jalvedorCount;
    }

    public final List getIndices() {
        return this.indices;
    }

    public final int getInspirationCount() {
        return this.inspirationCount;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchUserResult)) {
            return false;
        }
        SearchUserResult searchUserResult = (SearchUserResult) obj;
        return Intrinsics.areEqual(this.name, searchUserResult.name) && this.inspirationCount == searchUserResult.inspirationCount && this.jalvedorCount == searchUserResult.jalvedorCount && Intrinsics.areEqual(this.indices, searchUserResult.indices);
    }

    public int hashCode() {
        // For name "a" (97), counts 2 and 3 and an empty list (hash 1 under the List contract) the
        // result is ((97*31+2)*31+3)*31+1 = 2891743.
        return (((((this.name.hashCode() * 31) + this.inspirationCount) * 31) + this.jalvedorCount) * 31) + this.indices.hashCode();
    }

    public String toString() {
        return "SearchUserResult(name=" + this.name + ", inspiratonCount=" + this.inspirationCount + ", jalvedorCount=" + this.jalvedorCount + ", indices=" + this.indices + ')';
    }
}
