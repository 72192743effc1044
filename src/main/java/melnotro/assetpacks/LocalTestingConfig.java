package melnotro.assetpacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class LocalTestingConfig {

    public final Context context;

    public LocalTestingConfig(Context context) {
        this.context = context;
    }

    /**
     * Reads the local testing directory from the "local_testing_dir" meta-data entry of the
     * application's manifest.
     *
     * @return The directory path if it was configured or {@code null} if it wasn't.
     */
    public static String readLocalTestingDir(Context context) {
        try {
            // 128 is PackageManager.GET_META_DATA. Without it, metaData is not filled in.
            BaseBundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle == null) {
                return null;
            }
            return bundle.getString("local_testing_dir");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public final Context getContext() {
        return this.context;
    }
}
