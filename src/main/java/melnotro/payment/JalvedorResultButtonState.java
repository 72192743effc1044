/*
 * Describes a result button: an optional icon as a boxed Integer, a title, an enabled flag and a
 * click callback. The title and callback are required. Equality and hashing include the callback,
 * so two states are equal only if their callbacks also compare equal.
 */
package melnotro.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorResultButtonState {
    /**
     * Icon may be null; two null icons count as equal.
     */
    public final Integer icon;
    public final String title;
    public final boolean isEnabled;
    public final Function0 onClick;

    public JalvedorResultButtonState(Integer icon, String title, boolean isEnabled, Function0 onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.icon = icon;
        this.title = title;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvedorResultButtonState)) {
            return false;
        }
        JalvedorResultButtonState jalvedorResultButtonState = (JalvedorResultButtonState) obj;
        return Intrinsics.areEqual(this.icon, jalvedorResultButtonState.icon) && Intrinsics.areEqual(this.title, jalvedorResultButtonState.title) && this.isEnabled == jalvedorResultButtonState.isEnabled && Intrinsics.areEqual(this.onClick, jalvedorResultButtonState.onClick);
    }

    public final Integer getIcon() {
        return this.icon;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * A null icon adds 0, so the fold starts from the title hash alone before multiplying by 31.
     */
    public int hashCode() {
        Integer icon = this.icon;
        int hashCode = (((icon == null ? 0 : icon.hashCode()) * 31) + this.title.hashCode()) * 31;
        int enabledHash = this.isEnabled ? 1 : 0;
        return ((hashCode + enabledHash) * 31) + this.onClick.hashCode();
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    public String toString() {
        return "JalvedorResultButtonState(icon=" + this.icon + ", title=" + this.title + ", isEnabled=" + this.isEnabled + ", onClick=" + this.onClick + ")";
    }
}
