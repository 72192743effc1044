/*
 * Marker interface that adds nothing to LiveOverviewSource; LiveOverviewDelegate implements it.
 */
package app.io;

public interface LiveOverviewProvider extends LiveOverviewSource {
}
