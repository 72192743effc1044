/*
 * Value type wrapping an integer code, with constants for codes 0 to 4; equality and hashing use
 * only the code, so new SourceType(2) equals TYPE_TWO.
 */
package melnotro.agconnect;

import java.util.Arrays;

public final class SourceType {
    public static final SourceType TYPE_FOUR = new SourceType(4);
    public static final SourceType TYPE_ONE = new SourceType(1);
    public static final SourceType TYPE_THREE = new SourceType(3);
    public static final SourceType TYPE_TWO = new SourceType(2);
    public static final SourceType TYPE_ZERO = new SourceType(0);
    public final int code;

    public SourceType(int code) {
        this.code = code;
    }

    public final int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares exact classes, so a null argument or any other type is never equal.
        if (other == null || SourceType.class != other.getClass()) {
            return false;
        }
        return this.code == ((SourceType) other).code;
    }

    @Override
    public int hashCode() {
        // Hashes the boxed code through Arrays.hashCode, which gives 31 plus the code, for example
        // 33 for code 2.
        return hashOf(Integer.valueOf(this.code));
    }
}
