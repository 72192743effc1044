/*
 * Empty abstract class that adds no fields, methods or behaviour.
 */
package app.viewmodel;

public abstract class MatchSectionBase {
}
