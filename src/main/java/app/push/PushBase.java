/*
 * Declares an empty abstract base type that has no members.
 */
package app.push;

public abstract class PushBase {
}
