/*
 * Logging contract with debug, error and warn calls, each taking an optional tag. DefaultImpls
 * lets callers omit trailing arguments by passing a bitmask of which ones should take their
 * defaults.
 */
package melnotro.logging;

public interface Logger2 {

    // Bridges that fill in the default arguments of d, error and w
    abstract class DefaultImpls {
        /**
         * Bit 2 of mask replaces tag with null; message is always passed through. A non-null
         * marker always throws.
         */
        public static void debug(Logger2 logger, String message, String tag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: d");
            }
            logger.d(message, (mask & 2) != 0 ? null : tag);
        }

        /**
         * Bits 1, 2 and 4 null out throwable, message and tag. For example, mask 4 with throwable
         * t and message "m" calls error(t, "m", null).
         */
        public static void error(Logger2 logger, Throwable throwable, String message, String tag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: e");
            }
            logger.error((mask & 1) != 0 ? null : throwable, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : tag);
        }

        /**
         * Bit 2 of mask replaces tag with null; message is always passed through. A non-null
         * marker always throws.
         */
        public static void warn(Logger2 logger, String message, String tag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: w");
            }
            logger.w(message, (mask & 2) != 0 ? null : tag);
        }
    }

    void d(String message, String tag);

    void error(Throwable throwable, String message, String tag);

    void w(String message, String tag);
}
