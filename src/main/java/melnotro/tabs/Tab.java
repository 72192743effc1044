/*
 * Immutable tab descriptor pairing a non-null name with a two-argument content function. Equality
 * and hashing cover both fields, so tabs with the same name but different content objects differ
 * unless the content's equals says otherwise.
 */
package melnotro.tabs;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class Tab {
    public final Function2 content;
    public final String name;

    public Tab(String name, Function2 content) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(content, "content");
        this.name = name;
        this.content = content;
    }

    public final Function2 getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tab)) {
            return false;
        }
        Tab tab = (Tab) obj;
        if (!Intrinsics.areEqual(this.name, tab.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, tab.content)) {
            return false;
        }
        return true;
    }

    /**
     * Multiplies the name hash by 31 and adds content's hash, in the same field order equals uses.
     */
    public int hashCode() {
        return (this.name.hashCode() * 31) + this.content.hashCode();
    }

    public String toString() {
        return "Tab(name=" + this.name + ", content=" + this.content + ")";
    }
}
