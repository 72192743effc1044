/*
 * Callback taking two strings together, an int position, or no arguments.
 */
package melnotro.callbacks3;

public interface StringPairListener {
    void onStringPair(String first, String second);
    void onReset();
    void onIndexChanged(int position);
}
