/*
 * Immutable value holding a pack's storage method and two paths, with equality, hashing and text
 * form all built on these three fields. Equality reads the other side through the
 * AbstractAssetPackLocation accessors, so it can match any subclass instance that carries the same
 * values.
 */
package melnotro.assetpacks;

public final class AssetPackLocation extends AbstractAssetPackLocation {

    public final String assetsPath;
    public final String path;
    public final int packStorageMethod;

    public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
        this.packStorageMethod = packStorageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public final String assetsPath() {
        return this.assetsPath;
    }

    @Override
    public final int packStorageMethod() {
        return this.packStorageMethod;
    }

    @Override
    public final String path() {
        return this.path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A null path or assets path matches only another null.
        if (obj instanceof AbstractAssetPackLocation) {
            AbstractAssetPackLocation other = (AbstractAssetPackLocation) obj;
            if (this.packStorageMethod == other.packStorageMethod()) {
                String str = this.path;
                if (str == null ? other.path() == null : str.equals(other.path())) {
                    String str2 = this.assetsPath;
                    if (str2 == null ? other.assetsPath() == null : str2.equals(other.assetsPath())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields in order with multiplier 1000003, using 0 for a null string; int
        // overflow simply wraps, and equal field values always give equal hashes.
        int i = (this.packStorageMethod ^ 1000003) * 1000003;
        String str = this.path;
        int hash = (i ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.assetsPath;
        return hash ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int i = this.packStorageMethod;
        String str = this.path;
        String str2 = this.assetsPath;
        int length = String.valueOf(str).length();
        int length2 = String.valueOf(str2).length();
        // Capacity 68 covers the 57 fixed literal characters plus up to 11 for the int, such as
        // -2147483648; String.valueOf counts a null path as the four characters that append writes
        // for it.
        StringBuilder sb = new StringBuilder(length + 68 + length2);
        sb.append("AssetPackLocation{packStorageMethod=");
        sb.append(i);
        sb.append(", path=");
        sb.append(str);
        sb.append(", assetsPath=");
        sb.append(str2);
        sb.append("}");
        return sb.toString();
    }
}
