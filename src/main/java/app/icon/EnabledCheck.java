/*
 * Single-method callback that answers whether a feature is on; TeamIconImageSourceProvider asks it
 * on every call.
 */
package app.icon;

public interface EnabledCheck {
    boolean invoke();
}
