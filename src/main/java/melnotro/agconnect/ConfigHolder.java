package melnotro.agconnect;

import melnotro.agconnectcore.DefaultConfigHolder;

public abstract class ConfigHolder {
    /**
     * Created when this class loads; every caller shares this single instance.
     */
    public static final ConfigHolder instance = new DefaultConfigHolder();
}
