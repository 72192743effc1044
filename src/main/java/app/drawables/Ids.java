package app.drawables;

import cz.pelvalin.fortuna.pl.R;

/**
 * View ids of the credit-slip deposit layouts, as the deposit bindings look them up. The scanner
 * ids are the ones ZXing's DecoratedBarcodeView itself looks up.
 */
public final class Ids {
    public static final int code = R.id.code;
    public static final int code_layout = R.id.code_layout;
    public static final int dash = R.id.dash;
    public static final int deposit = R.id.deposit;
    public static final int deposit_again = R.id.deposit_again;
    public static final int description = R.id.description;
    public static final int go_barcode = R.id.go_barcode;
    public static final int go_pin = R.id.go_pin;
    public static final int guideline = R.id.guideline;
    public static final int icon = R.id.icon;
    public static final int pin = R.id.pin;
    public static final int pin_layout = R.id.pin_layout;
    public static final int progress = R.id.progress;
    public static final int title = R.id.title;
    public static final int zxing_barcode_surface = R.id.zxing_barcode_surface;
    public static final int zxing_status_view = R.id.zxing_status_view;
    public static final int zxing_viewfinder_view = R.id.zxing_viewfinder_view;

    private Ids() {
    }
}
