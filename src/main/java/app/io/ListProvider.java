/*
 * Contract for supplying a list; EndpointStoreImpl reads it once, in its constructor.
 */
package app.io;

import java.util.List;

public interface ListProvider {
    List load();
}
