/*
 * Supplies the endpoint list by returning ApiEndpoints.getEndpoints() as it is.
 */
package app.io;

import app.config.ApiEndpoints;

import java.util.List;

public final class DefaultListProvider implements ListProvider {
    @Override
    public List load() {
        return ApiEndpoints.getEndpoints();
    }
}
