/*
 * Exposes one shared ConfigHolder, created as a DefaultConfigHolder when the class loads.
 */
package melnotro.agconnect;

import com.huawei.agconnect.DefaultConfigHolder;

public abstract class ConfigHolder {
    public static final ConfigHolder instance = new DefaultConfigHolder();
}
