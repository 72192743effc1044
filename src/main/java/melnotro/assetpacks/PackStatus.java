/*
 * Static predicates over integer pack status codes: the pending-or-active, transferring and
 * post-transfer sets, and which status changes count as moving backwards.
 */
package melnotro.assetpacks;

public abstract class PackStatus {
    public static boolean isPendingOrActive(int status) {
        // The transferring codes 2, 7 and 3 are a subset of this set; code 8 is in none of the
        // three sets.
        return status == 1 || status == 7 || status == 2 || status == 3;
    }

    public static boolean isTransferring(int status) {
        return status == 2 || status == 7 || status == 3;
    }

    /**
     * Returns whether moving from status {@code status} to status {@code newStatus} would go backwards.
     */
    public static boolean isInvalidTransition(int status, int newStatus) {
        // Statuses 5 and 4 accept only themselves, 6 accepts 6 or 5, 3 rejects 2, 7, 1 and 8, and
        // 2 rejects 1 and 8; every other status accepts any change. So 3 to 2 gives true, and 2 to
        // 3 gives false.
        if (status == 5) {
            if (newStatus != 5) {
                return true;
            }
            status = 5;
        }
        if (status == 6) {
            if (newStatus != 6 && newStatus != 5) {
                return true;
            }
            status = 6;
        }
        if (status == 4 && newStatus != 4) {
            return true;
        }
        if (status == 3 && (newStatus == 2 || newStatus == 7 || newStatus == 1 || newStatus == 8)) {
            return true;
        }
        return status == 2 && (newStatus == 1 || newStatus == 8);
    }

    public static boolean isPostTransfer(int status) {
        return status == 5 || status == 6 || status == 4;
    }
}
