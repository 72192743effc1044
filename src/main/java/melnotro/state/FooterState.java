/*
 * Immutable footer content: a list of FooterUrl entries and a list of text strings. Both lists are
 * null-checked, and the no-argument and mask constructors substitute empty lists, so the getters
 * never return null. Equality compares the two lists element by element.
 */
package melnotro.state;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import fortuna.feature.home.model.FooterUrl;

public final class FooterState {
    public final List<String> texts;
    public final List<FooterUrl> urls;

    public FooterState() {
        this(CollectionsKt.emptyList(), CollectionsKt.emptyList());
    }

    /**
     * Parameters come urls first, then texts, the reverse of the field declarations.
     */
    public FooterState(List<FooterUrl> urls, List<String> texts) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(texts, "texts");
        this.urls = urls;
        this.texts = texts;
    }

    /**
     * Bit 0 of mask substitutes an empty urls list and bit 1 an empty texts list. Mask 2 keeps
     * urls and empties texts. marker is ignored.
     */
    public /* synthetic */ FooterState(List urls, List texts, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : urls, (mask & 2) != 0 ? CollectionsKt.emptyList() : texts);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FooterState)) {
            return false;
        }
        FooterState footerState = (FooterState) obj;
        if (!Intrinsics.areEqual(this.urls, footerState.urls)) {
            return false;
        }
        return Intrinsics.areEqual(this.texts, footerState.texts);
    }

    public final List<String> getTexts() {
        return this.texts;
    }

    public final List<FooterUrl> getUrls() {
        return this.urls;
    }

    public int hashCode() {
        return (this.urls.hashCode() * 31) + this.texts.hashCode();
    }

    public String toString() {
        return "FooterState(urls=" + this.urls + ", texts=" + this.texts + ")";
    }
}
