/*
 * Empty abstract base type for event classes; it declares no members.
 */
package app.core;

public abstract class BaseEvent {

}
