/*
 * Forwards text lookups by resource id to the ResourceSource it was given.
 */
package melnotro.resource;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceTextLoader {
    public final ResourceSource repository;

    public ResourceTextLoader(ResourceSource resourceSource) {
        Intrinsics.checkNotNullParameter(resourceSource, "repository");
        this.repository = resourceSource;
    }

    /**
     * Rejects a null id before the lookup; the result is whatever the source returns.
     */
    public final String loadResource(String resourceId) {
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        return this.repository.loadResource(resourceId);
    }
}
