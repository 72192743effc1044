/*
 * Starts web message requests for four fixed categories. Each public loader null-checks its
 * callback and passes one category string to the private load. That method asks the WebMessageApi
 * held by the base class for a retrofit Call of WebMessageDto lists and wraps that Call with the
 * parser through CallWrapper's factory. load itself does not execute or enqueue the Call; what
 * happens next depends on the returned wrapper.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.services.rest.api.WebMessageApi;

import fortuna.core.webmessage.data.WebMessageDto;

import melnotro.callback.CallWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.parsers.PassThroughListParser;
import melnotro.result.ApiHolder;

import java.util.List;

import retrofit2.Call;

public final class WebMessageSource2 extends ApiHolder {
    public static final int $stable = 0;

    /**
     * These category values are sent to getWebMessages, one per public loader.
     */
    private static final String TYPE_HOMEPAGE = "homepage";

    private static final String TYPE_LIVE = "live";

    private static final String TYPE_OTHER = "other";

    private static final String TYPE_PREMATCH = "prematch";

    public static final WebMessageCompanion Companion = new WebMessageCompanion(null);

    public WebMessageSource2(WebMessageApi webMessagesApi) {
        super(webMessagesApi);
        Intrinsics.checkNotNullParameter(webMessagesApi, "webMessagesApi");
    }

    private final CallWrapper load(String str, PassThroughListParser passThroughListParser) {
        // getApi() must yield a WebMessageApi, or the cast throws before a Call exists.
        Call<List<WebMessageDto>> webMessages = ((WebMessageApi) getApi()).getWebMessages(str);
        CallWrapper.Factory companion = CallWrapper.Companion;
        return companion.create(webMessages, passThroughListParser);
    }

    public final CallWrapper loadHomepageWebMessages(PassThroughListParser callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return load(TYPE_HOMEPAGE, callback);
    }

    public final CallWrapper loadLiveWebMessages(PassThroughListParser callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return load(TYPE_LIVE, callback);
    }

    public final CallWrapper loadOther(PassThroughListParser callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return load(TYPE_OTHER, callback);
    }

    public final CallWrapper loadPrematchWebMessages(PassThroughListParser callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        return load(TYPE_PREMATCH, callback);
    }

    /**
     * The companion holds no members; its public constructor only forwards to the private one and
     * ignores the marker.
     */
    public static final class WebMessageCompanion {
        public WebMessageCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private WebMessageCompanion() {
        }
    }
}
