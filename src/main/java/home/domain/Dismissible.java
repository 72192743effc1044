/*
 * Contract for something that can be dismissed through a single call.
 */
package home.domain;

public interface Dismissible {
    void dismiss();
}
