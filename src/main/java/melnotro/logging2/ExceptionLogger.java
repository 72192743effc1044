package melnotro.logging2;

/**
 * Single-method contract for reporting a caught Exception somewhere.
 */
public interface ExceptionLogger {
    void logException(Exception exc);
}
