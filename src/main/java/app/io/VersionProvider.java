/*
 * Contract for loading a list of versions, typed as a raw List.
 */
package app.io;

import java.util.List;

public interface VersionProvider {
    List load();
}
