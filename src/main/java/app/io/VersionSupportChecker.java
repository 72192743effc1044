/*
 * Contract for a yes-or-no check of platform support; AndroidVersionChecker implements it.
 */
package app.io;

public interface VersionSupportChecker {
    boolean isSupported();
}
