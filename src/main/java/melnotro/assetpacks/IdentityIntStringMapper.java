/*
 * Shared IntStringMapper that returns its int argument unchanged and ignores the string.
 */
package melnotro.assetpacks;

public final class IdentityIntStringMapper implements IntStringMapper {
    public static final IdentityIntStringMapper INSTANCE = new IdentityIntStringMapper();

    @Override
    public final int apply(int i, String str) {
        return i;
    }
}
