/*
 * Declares nothing itself; all its members come from LiveOverviewSource.
 */
package app.io;

public interface RemoteConfigSource extends LiveOverviewSource {
}
