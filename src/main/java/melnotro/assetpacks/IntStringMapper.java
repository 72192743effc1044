/*
 * Single-method contract mapping an int and a string to an int.
 */
package melnotro.assetpacks;

public interface IntStringMapper {

    int apply(int param, String str);
}
