/*
 * Empty abstract base type for result classes, with no members.
 */
package app.core;

public abstract class BaseResult {
}
