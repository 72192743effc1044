/*
 * Empty abstract base, so subclasses inherit only Object behavior.
 */
package app.account2;

public abstract class ProviderBase {
}
