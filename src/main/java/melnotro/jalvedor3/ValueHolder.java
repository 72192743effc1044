/*
 * Holds a private String field, initially null, that getValue returns.
 */
package melnotro.jalvedor3;

public final class ValueHolder {

    public static final int $stable = 0;
    private String value;

    public final String getValue() {
        return this.value;
    }
}
