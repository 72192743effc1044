package melnotro.resource;

import melnotro.uw.m;

public final class ResourceTextLoader {
    public final ResourceSource repository;

    public ResourceTextLoader(ResourceSource resourceSource) {
        m.l(resourceSource, "repository");
        this.repository = resourceSource;
    }

    /**
     * Passes the id to the source unchanged and returns its text as is.
     */
    public final String loadResource(String resourceId) {
        m.l(resourceId, "resourceId");
        return this.repository.loadResource(resourceId);
    }
}
