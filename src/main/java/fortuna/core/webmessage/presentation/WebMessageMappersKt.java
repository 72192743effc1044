/*
 * Turns a domain WebMessage into a display row, deriving every visual property from its Type
 * alone. toIcon, toBackground, isCloseVisible and toTitle each switch on the type, and toItem
 * calls all four and adds the id and contents. The functions keep no state and can be called in
 * any order; only toTitle and toItem need a LocalisationManager, which supplies the title text.
 */
package fortuna.core.webmessage.presentation;

import fortuna.core.localisation.domain.StringKey;
import fortuna.core.webmessage.model.WebMessage;
import fortuna.core.webmessage.presentation.WebMessagesOverviewState.WebMessage.Background;
import fortuna.core.webmessage.presentation.WebMessagesOverviewState.WebMessage.Icon;

import melnotro.localisation.LocalisationManager;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class WebMessageMappersKt {

    public static final Background toBackground(WebMessage webMessage) {
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        switch (webMessage.getType()) {
            case EMERGENCY:
                return Background.EMERGENCY;
            case CRITICAL_ERROR:
                return Background.CRITICAL_ERROR;
            case ERROR:
                return Background.ERROR;
            case INFO:
                return Background.INFO;
            case MARKETING:
                return Background.MARKETING;
            // Runs only for a Type constant not listed above; all five current constants have a
            // case here, and the same holds for the other switches in this class.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Several types share one icon: CRITICAL_ERROR and ERROR both give ERROR, INFO and MARKETING
     * both give INFO, and EMERGENCY alone gives WARNING.
     */
    public static final Icon toIcon(WebMessage webMessage) {
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        switch (webMessage.getType()) {
            case EMERGENCY:
                return Icon.WARNING;
            case CRITICAL_ERROR:
                return Icon.ERROR;
            case ERROR:
                return Icon.ERROR;
            case INFO:
                return Icon.INFO;
            case MARKETING:
                return Icon.INFO;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * EMERGENCY and CRITICAL_ERROR messages get no close control; ERROR, INFO and MARKETING
     * messages do.
     */
    public static final boolean isCloseVisible(WebMessage webMessage) {
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        switch (webMessage.getType()) {
            case EMERGENCY:
                return false;
            case CRITICAL_ERROR:
                return false;
            case ERROR:
                return true;
            case INFO:
                return true;
            case MARKETING:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String toTitle(WebMessage webMessage, LocalisationManager localisationManager) {
        StringKey stringKey;
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        // A null localisationManager is reported under the name stringUseCase.
        Intrinsics.checkNotNullParameter(localisationManager, "stringUseCase");
        switch (webMessage.getType()) {
            case EMERGENCY:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_EMERGENCY;
                break;
            case CRITICAL_ERROR:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_CRITICAL_ERROR;
                break;
            case ERROR:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_ERROR;
                break;
            case INFO:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_INFO;
                break;
            case MARKETING:
                stringKey = StringKey.HOMEPAGE_WEBMESSAGES_MARKETING;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The title comes from the localisation lookup, not from the message itself; each type has
        // its own key.
        return localisationManager.get(stringKey);
    }

    public static final WebMessagesOverviewState.WebMessage toItem(WebMessage webMessage, LocalisationManager localisationManager) {
        Intrinsics.checkNotNullParameter(webMessage, "<this>");
        Intrinsics.checkNotNullParameter(localisationManager, "stringUseCase");
        // Arguments follow the row constructor's order: id, icon, background, close flag, title,
        // then contents as the description. For an ERROR message this gives Icon.ERROR,
        // Background.ERROR, a visible close control and the HOMEPAGE_WEBMESSAGES_ERROR text.
        return new WebMessagesOverviewState.WebMessage(webMessage.getId(), toIcon(webMessage), toBackground(webMessage), isCloseVisible(webMessage), toTitle(webMessage, localisationManager), webMessage.getContents());
    }
}
