/*
 * Empty marker interface that declares no members of its own.
 */
package melnotro.market;

public interface Tag {
}
