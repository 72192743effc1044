/*
 * Immutable value holder that pairs a footer title and a retail flag with an a_2 click value.
 * equals, hashCode and toString all derive from the same three fields in the same order, so two
 * instances built from equal parts compare and hash alike.
 */
package melnotro.jalvedor.footer;

import melnotro.tw.a_2;
import melnotro.uw.m;

public final class CombinedJalvedorFooterState {

    public static final int DEFAULT_VALUE = 0;

    public final a_2 onClick;

    public final String title;

    public final boolean isRetail;

    /**
     * title and onClick are handed to m.l before any field is set, so those calls run before the
     * object holds any state; isRetail is a primitive and needs no such call.
     */
    public CombinedJalvedorFooterState(String title, boolean isRetail, a_2 onClick) {
        m.l(title, "title");
        m.l(onClick, "onClick");
        this.title = title;
        this.isRetail = isRetail;
        this.onClick = onClick;
    }

    public final a_2 getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isRetail() {
        return this.isRetail;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinedJalvedorFooterState)) {
            return false;
        }
        CombinedJalvedorFooterState combinedJalvedorFooterState = (CombinedJalvedorFooterState) obj;
        if (!m.g(this.title, combinedJalvedorFooterState.title)) {
            return false;
        }
        if (this.isRetail != combinedJalvedorFooterState.isRetail) {
            return false;
        }
        return m.g(this.onClick, combinedJalvedorFooterState.onClick);
    }

    @Override
    public int hashCode() {
        int hashCode = this.title.hashCode() * 31;
        boolean retail = this.isRetail;
        int i = retail ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        // Each field folds in as hash*31 + next: for a title hash of 5, isRetail true and an
        // onClick hash of 2 this gives (5*31 + 1)*31 + 2 = 4838, with int overflow wrapping
        // silently.
        return ((hashCode + i) * 31) + this.onClick.hashCode();
    }

    @Override
    public String toString() {
        return "CombinedJalvedorFooterState(title=" + this.title + ", isRetail=" + this.isRetail + ", onClick=" + this.onClick + ')';
    }
}
