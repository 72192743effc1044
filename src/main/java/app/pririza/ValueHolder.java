/*
 * Holds one process-wide static int, set through setValue or directly, since the field is public.
 */
package app.pririza;

public abstract class ValueHolder {

    public static int value;

    public ValueHolder() {
    }

    public static void setValue(int value) {
        ValueHolder.value = value;
    }

}
