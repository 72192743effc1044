/*
 * Callback that reports either a selected value of type T or a cleared selection.
 */
package app.dialog;

public interface ResultCallback<T> {

    void onSelected(T currentValue);

    void onClear();
}
