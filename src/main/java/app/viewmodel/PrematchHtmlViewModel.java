/*
 * Keeps the state of a prematch HTML view in a state flow: the generated HTML and whether the
 * loading indicator shows. showLoading and hideLoading change only the flag, and loadPrematchHtml
 * replaces only the HTML. Each does this by copying the current State into a new one and setting
 * it as the flow's value. The HTML comes from the generator, using a language code chosen from the
 * current brand and a light or dark theme taken from persisted settings.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.model.statistics.UfcHtmlGenerator;
import cz.pelvalin.fortuna.persistence.PersistentData;

import fortuna.core.brand.model.Brand;

import app.brand.BrandProvider;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

public final class PrematchHtmlViewModel extends ViewModel {
    public final BrandProvider loadBrand;
    public final UfcHtmlGenerator htmlGenerator;
    public final PersistentData persistentData;
    /**
     * Mask 3 applies both constructor defaults, html null and isLoadingVisible true, so the
     * indicator shows before any HTML exists.
     */
    public final MutableStateFlow stateHolder = StateFlowKt.MutableStateFlow(new State(null, false, 3, null));
    public final StateFlow state;

    public PrematchHtmlViewModel(BrandProvider brandProvider, UfcHtmlGenerator ufcHtmlGenerator, PersistentData persistentData) {
        super();
        this.loadBrand = brandProvider;
        this.htmlGenerator = ufcHtmlGenerator;
        this.persistentData = persistentData;
        // The same flow object, exposed under the read-only StateFlow type.
        this.state = this.stateHolder;
    }

    public final StateFlow getState() {
        return this.state;
    }

    public final void hideLoading() {
        MutableStateFlow mutableStateFlow = this.stateHolder;
        Object value = mutableStateFlow.getValue();
        // Mask 1 keeps the current html and takes the passed false, so HTML that is already loaded
        // stays.
        mutableStateFlow.setValue(State.copyWithDefaults((State)value, null, false, 1, null));
    }

    public final void loadPrematchHtml(String eventId, String theme) {
        MutableStateFlow mutableStateFlow = this.stateHolder;
        Object value = mutableStateFlow.getValue();
        // Mask 2 keeps the current loading flag, so a visible indicator stays until hideLoading
        // runs. The brand is read on each call. The persisted dark-theme setting picks DARK or
        // LIGHT, which is passed alongside the caller's theme string.
        mutableStateFlow.setValue(State.copyWithDefaults((State)value, this.htmlGenerator.getPrematchMatch(this.languageCode(this.loadBrand.getBrand()), eventId, theme, this.persistentData.isDarkThemeEnabled() ? UfcHtmlGenerator.Theme.DARK : UfcHtmlGenerator.Theme.LIGHT), false, 2, null));
    }

    public final void showLoading() {
        MutableStateFlow mutableStateFlow = this.stateHolder;
        Object value = mutableStateFlow.getValue();
        // Mask 1 again: html is kept and the flag becomes true.
        mutableStateFlow.setValue(State.copyWithDefaults((State)value, null, true, 1, null));
    }

    /**
     * Maps the brand to the generator's language code. RO and CP share "ro", and any brand not
     * listed falls back to "en".
     */
    public final String languageCode(Brand brand) {
        switch (brand) {
            case CZ: {
                return "cs";
            }
            case SK: {
                return "sk";
            }
            case RO:
            case CP: {
                return "ro";
            }
            case PL: {
                return "pl";
            }
            case HR: {
                return "hr";
            }
            default: {
                return "en";
            }
        }
    }

    /**
     * Immutable snapshot, so every change builds a new instance. equals compares html and the
     * flag. MutableStateFlow skips a value equal to the current one, so calling showLoading while
     * already loading emits nothing new.
     */
    public static final class State {
        public final String html;
        public final boolean isLoadingVisible;

        public State(String html, boolean isLoadingVisible) {
            this.html = html;
            this.isLoadingVisible = isLoadingVisible;
        }

        /**
         * Bit 1 keeps the old html and bit 2 keeps the old flag; the last argument is not read.
         * Example: mask 1 with null and true, applied to State("x", false), gives State("x",
         * true).
         */
        public static State copyWithDefaults(State state, String string, boolean isLoadingVisible, int n, Object object) {
            if ((n & 1) != 0) {
                string = state.html;
            }
            if ((n & 2) != 0) {
                isLoadingVisible = state.isLoadingVisible;
            }
            return state.copy(string, isLoadingVisible);
        }

        public final State copy(String string, boolean isLoadingVisible) {
            return new State(string, isLoadingVisible);
        }

        public final String getHtml() {
            return this.html;
        }

        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof State)) return false;
            State state = (State)object;
            if (!Intrinsics.areEqual(this.html, state.html)) return false;
            if (this.isLoadingVisible != state.isLoadingVisible) return false;
            return true;
        }

        public final boolean isLoadingVisible() {
            return this.isLoadingVisible;
        }

        /**
         * Computes the html hash (0 for null) times 31, plus 1 or 0 for the flag. Example:
         * State(null, true) hashes to 1.
         */
        public int hashCode() {
            String html = this.html;
            int n2 = html == null ? 0 : html.hashCode();
            int n = this.isLoadingVisible ? 1 : 0;
            int n3 = n2 * 31 + n;
            return n3;
        }

        public String toString() {
            String string = this.html;
            boolean bl = this.isLoadingVisible;
            return "State(html=" + string + ", isLoadingVisible=" + bl + ")";
        }

        /**
         * Defaults constructor: bit 1 replaces html with null and bit 2 replaces the flag with
         * true. With mask 3 both defaults apply, whatever is passed in.
         */
        public State(String string, boolean bl, int n, DefaultConstructorMarker defaultConstructorMarker) {
            this((n & 1) != 0 ? null : string, (n & 2) != 0 ? true : bl);
        }
    }

}
