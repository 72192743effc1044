package melnotro.assetpacks;

public abstract class PackStatus {
    public static boolean isPendingOrActive(int i) {
        return i == 1 || i == 7 || i == 2 || i == 3;
    }

    public static boolean isTransferring(int i) {
        return i == 2 || i == 7 || i == 3;
    }

    /**
     * Returns whether moving from status {@code i} to status {@code i2} would go backwards.
     */
    public static boolean isInvalidTransition(int i, int i2) {
        // Status 5 may only stay 5. Status 6 may move only to 6 or 5. Status 4 may only stay 4.
        if (i == 5) {
            if (i2 != 5) {
                return true;
            }
            i = 5;
        }
        if (i == 6) {
            if (i2 != 6 && i2 != 5) {
                return true;
            }
            i = 6;
        }
        if (i == 4 && i2 != 4) {
            return true;
        }
        // From 3, moving to 2, 7, 1 or 8 is backwards. From 2, moving to 1 or 8 is backwards.
        if (i == 3 && (i2 == 2 || i2 == 7 || i2 == 1 || i2 == 8)) {
            return true;
        }
        return i == 2 && (i2 == 1 || i2 == 8);
    }

    public static boolean isPostTransfer(int i) {
        return i == 5 || i == 6 || i == 4;
    }
}
