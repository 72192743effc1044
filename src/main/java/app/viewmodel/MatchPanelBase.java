/*
 * Empty abstract class that declares no fields or methods of its own.
 */
package app.viewmodel;

public abstract class MatchPanelBase {
}
