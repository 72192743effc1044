/*
 * Exposes the list of API versions by delegating straight to the VersionProvider's load call, with
 * no caching or filtering of its own.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import app.io.VersionProvider;

import java.util.List;

public final class ApiVersionsProvider {
    public final VersionProvider apiVersionRepository;

    public ApiVersionsProvider(VersionProvider versionProvider) {
        Intrinsics.checkNotNullParameter(versionProvider, "apiVersionRepository");
        this.apiVersionRepository = versionProvider;
    }

    public final List getApiVersions() {
        return this.apiVersionRepository.load();
    }
}
