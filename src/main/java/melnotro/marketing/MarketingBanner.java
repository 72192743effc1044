/*
 * Immutable value holding a banner's numeric id, title, picture id and URL. The constructor throws
 * when any of the three strings is null, so equals, hashCode and toString use them without null
 * guards. Two banners are equal only when all four fields match.
 */
package melnotro.marketing;

import kotlin.jvm.internal.Intrinsics;

public final class MarketingBanner {
    public final int id;
    public final String pictureId;
    public final String title;
    public final String url;

    public MarketingBanner(int id, String title, String pictureId, String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(pictureId, "pictureId");
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.title = title;
        this.pictureId = pictureId;
        this.url = url;
    }

    /**
     * Compares the cheap int id first, then each string with a null-tolerant equality check,
     * stopping at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketingBanner)) {
            return false;
        }
        MarketingBanner marketingBanner = (MarketingBanner) obj;
        if (this.id != marketingBanner.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, marketingBanner.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pictureId, marketingBanner.pictureId)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, marketingBanner.url);
    }

    public final int getId() {
        return this.id;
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

    public int hashCode() {
        // Folds fields in the order id, title, pictureId, url with multiplier 31; e.g. id 2 gives
        // 62 before the title's hash is added, and the int arithmetic may wrap on overflow.
        return (((((this.id * 31) + this.title.hashCode()) * 31) + this.pictureId.hashCode()) * 31) + this.url.hashCode();
    }

    public String toString() {
        int id = this.id;
        String title = this.title;
        String pictureId = this.pictureId;
        String url = this.url;
        return "MarketingBanner(id=" + id + ", title=" + title + ", pictureId=" + pictureId + ", url=" + url + ")";
    }
}
