/*
 * Version provider that returns a fixed list of two version strings in the given order. Its
 * companion has no members.
 */
package app.io;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class SupportedVersions implements VersionProvider {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override // app.io.VersionProvider
    public List load() {
        // Builds a new list on each call.
        return CollectionsKt.listOf(new String[]{"v4_21_0", "v4_22_0"});
    }
}
