/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package melnotro.tabs2;

public abstract class AbstractTabItem {
}
