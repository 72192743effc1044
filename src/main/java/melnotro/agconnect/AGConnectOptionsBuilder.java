/*
 * Mutable holder of connect settings whose public fields are handed to a new DefaultOptions each
 * time build is called. Only the input stream has a fluent setter, so callers assign the other
 * fields directly before building.
 */
package melnotro.agconnect;

import android.content.Context;

import com.huawei.agconnect.config.DefaultOptions;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AGConnectOptionsBuilder {
    public String appId;
    public final List extras = new ArrayList();
    public InputStream inputStream;
    public final Map<String, String> customParams = new HashMap();
    /**
     * Starts as the code-0 source type until a caller assigns another.
     */
    public SourceType sourceType = SourceType.TYPE_ZERO;

    public AGConnectOptions build(Context context) {
        return new DefaultOptions(context, this.appId, this.sourceType, this.inputStream, this.customParams, this.extras);
    }

    public AGConnectOptionsBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }
}
