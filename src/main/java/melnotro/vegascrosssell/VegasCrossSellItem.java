/*
 * Holds one cross-sell entry: a numeric id plus title, picture id and url strings, all three of
 * which must be non-null. Equality and hashing take the id first, then the strings in constructor
 * order.
 */
package melnotro.vegascrosssell;

import kotlin.jvm.internal.Intrinsics;

public final class VegasCrossSellItem {
    public final int id;
    public final String pictureId;
    public final String title;
    public final String url;

    public VegasCrossSellItem(int id, String title, String pictureId, String url) {
        // The checks all run before any field is set, so a null argument leaves no half-built
        // object.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(pictureId, "pictureId");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.pictureId = pictureId;
        this.url = url;
    }

    public final String getPictureId() {
        return this.pictureId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VegasCrossSellItem)) {
            return false;
        }
        VegasCrossSellItem vegasCrossSellItem = (VegasCrossSellItem) obj;
        // id compares with != as a primitive, and the strings compare by content.
        if (this.id != vegasCrossSellItem.id || !Intrinsics.areEqual(this.title, vegasCrossSellItem.title) || !Intrinsics.areEqual(this.pictureId, vegasCrossSellItem.pictureId) || !Intrinsics.areEqual(this.url, vegasCrossSellItem.url)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: id 1 and title "a" (hash 97) give (31 + 97)*31 = 3968 before pictureId's hash
        // is added; id is an int, so it enters the fold directly.
        return (((((this.id * 31) + this.title.hashCode()) * 31) + this.pictureId.hashCode()) * 31) + this.url.hashCode();
    }

    public String toString() {
        int id = this.id;
        String title = this.title;
        String pictureId = this.pictureId;
        String url = this.url;
        return "VegasCrossSellItem(id=" + id + ", title=" + title + ", pictureId=" + pictureId + ", url=" + url + ")";
    }
}
