/*
 * Declares the single finish operation that ActivityCloser invokes.
 */
package melnotro.filter2;

public interface CloseableActivity {
    void finish();
}
