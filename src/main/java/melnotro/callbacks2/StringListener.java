/*
 * Single-method callback that receives one string result through onResult.
 */
package melnotro.callbacks2;

public interface StringListener {
    void onResult(String response);
}
