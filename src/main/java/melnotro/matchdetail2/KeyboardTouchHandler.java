/*
 * Builds the chat KeyboardHelper for a controls view group and supplies the login, tutorial and
 * registration gates that its callbacks use. createKeyboardHelper checks its arguments and
 * delegates to buildKeyboardHelper. That method wires a send/tickets callback, a touch listener
 * routed to onControlsTouch, a view listener that drives KeyboardRepository, and a
 * LimitDialogCallback for text limits. Sending needs a logged-in user and non-empty text, and
 * logged-out users are sent to requestLogin instead. A press reaches the input only when the user
 * is logged in and, on the PL site, neither isRegistered nor isVerificationIncomplete holds.
 */
package melnotro.matchdetail2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory;
import cz.pelvalin.fortuna.fragments.webview.NativeFormWebViewFragment;
import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.repository.KeyboardRepository;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.repository.UserRepository;
import cz.pelvalin.fortuna.utils.navigation.Navigation;
import cz.pelvalin.fortuna.widgets.KeyBoardAwareEditText;

import melnotro.callbacks3.ViewListener;
import melnotro.chat.KeyboardHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import melnotro.localisation.LocalisationManager;

public final class KeyboardTouchHandler {
    public final KeyboardRepository keyboardRepository;
    public final LocalisationManager strings;
    public final UserRepository userRepository;
    public final TranslationsRepository translations;

    public KeyboardTouchHandler(KeyboardRepository keyboardRepository2, LocalisationManager localisationManager, UserRepository userRepository2, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(keyboardRepository2, "keyboardRepository");
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        Intrinsics.checkNotNullParameter(userRepository2, "userRepository");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.keyboardRepository = keyboardRepository2;
        this.strings = localisationManager;
        this.userRepository = userRepository2;
        this.translations = translationsRepository;
    }

    /**
     * Touch gate for the controls. Only ACTION_DOWN and ACTION_CANCEL are handled, and any other
     * action returns false so the view handles it normally. Returning true consumes the event,
     * which is how a logged-out user or the PL registration case is kept away from the input.
     */
    public static final boolean onControlsTouch(KeyboardTouchHandler keyboardTouchHandler, ViewGroup viewGroup, Function0 hideTutorial, Function0 requestLogin, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(keyboardTouchHandler, "this$0");
        Intrinsics.checkNotNullParameter(viewGroup, "$viewGroup");
        Intrinsics.checkNotNullParameter(hideTutorial, "$hideTutorial");
        Intrinsics.checkNotNullParameter(requestLogin, "$requestLogin");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            // A cancelled gesture still moves focus to the touched view, and the event is
            // consumed.
            if (actionMasked != MotionEvent.ACTION_CANCEL) {
                return false;
            }
            view.requestFocus();
            return true;
        }
        // A logged-out user is routed to login and the press is consumed, so the field does not
        // take focus from this press.
        if (!keyboardTouchHandler.userRepository.isLogged()) {
            requestLogin.invoke();
            return true;
        }
        // Users with unfinished registration on the PL site are sent to finish it instead of chatting
        if (LocalConfig.INSTANCE.isSite("PL") && (keyboardTouchHandler.userRepository.isRegistered() || keyboardTouchHandler.userRepository.isVerificationIncomplete())) {
            // The dialog needs a Context. With none, nothing is shown, but the press is still
            // consumed.
            final Context context = viewGroup.getContext();
            if (context != null) {
                AlertDialogFactory.INSTANCE.showRegistrationFinishGeneralDialog(context, new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        KeyboardTouchHandler.openRegistrationFinish(context, dialogInterface, which);
                    }
                }).show();
            }
            return true;
        }
        // Only a permitted press hides the tutorial. Focus is requested just for
        // KeyBoardAwareEditText views, and false is returned so the view's own touch handling
        // still runs.
        hideTutorial.invoke();
        if (view instanceof KeyBoardAwareEditText) {
            view.requestFocus();
        }
        return false;
    }

    /**
     * Dialog click handler that opens the native-form web view with fixed arguments, whichever
     * button was clicked.
     */
    public static final void openRegistrationFinish(Context context, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(context, "$it");
        Navigation.INSTANCE.openWebView(context, NativeFormWebViewFragment.Companion.createArgs("6"));
    }

    /**
     * The callbacks capture this handler and the supplied functions, so they read the login state
     * when an event arrives, not when the helper is built.
     */
    public final KeyboardHelper buildKeyboardHelper(final ViewGroup viewGroup, final Function0 requestLogin, final Function0 requestTickets, final Function0 hideTutorial, final Function4 postMessage) {
        return new KeyboardHelper(viewGroup, new KeyboardHelper.Callback() {
            @Override // melnotro.chat.KeyboardHelper.Callback
            public void onSendMessage(String message, String rootId, String parentId) {
                Intrinsics.checkNotNullParameter(message, "message");
                // A message is posted only when the user is logged in and the text is non-empty,
                // and a null nickname is passed as an empty string. With a login but empty text,
                // nothing happens; without a login, login is requested. Example: logged in,
                // message "hi", nickname null gives postMessage("", "hi", rootId, parentId).
                if (KeyboardTouchHandler.this.getUserRepository().isLogged() && message.length() > 0) {
                    String nickname = KeyboardTouchHandler.this.getUserRepository().getNickname();
                    if (nickname == null) {
                        nickname = "";
                    }
                    postMessage.invoke(nickname, message, rootId, parentId);
                    return;
                }
                if (KeyboardTouchHandler.this.getUserRepository().isLogged()) {
                    return;
                }
                requestLogin.invoke();
            }

            @Override // melnotro.chat.KeyboardHelper.Callback
            public void onTicketsClicked(KeyBoardAwareEditText keyBoardAwareEditText) {
                Intrinsics.checkNotNullParameter(keyBoardAwareEditText, "inputField");
                // The keyboard is hidden first, for logged-in and logged-out users alike, before
                // the tickets or login request runs.
                KeyboardRepository keyboardRepository = KeyboardTouchHandler.this.getKeyboardRepository();
                IBinder windowToken = keyBoardAwareEditText.getWindowToken();
                Intrinsics.checkNotNullExpressionValue(windowToken, "getWindowToken(...)");
                keyboardRepository.hideKeyboard(windowToken, 0);
                if (KeyboardTouchHandler.this.getUserRepository().isLogged()) {
                    requestTickets.invoke();
                } else {
                    requestLogin.invoke();
                }
            }

            @Override // melnotro.chat.KeyboardHelper.Callback
            public void onInputShown() {
            }

            @Override // melnotro.chat.KeyboardHelper.Callback
            public void onInputHidden() {
            }
        }, new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return KeyboardTouchHandler.onControlsTouch(KeyboardTouchHandler.this, viewGroup, hideTutorial, requestLogin, view, motionEvent);
            }
        }, new ViewListener() {
            // Keyboard control follows view visibility. A hidden view gets a delayed showKeyboard
            // call, a shown view an immediate one, and a changed window token hides the keyboard
            // for that token.
            @Override // melnotro.callbacks3.ViewListener
            public void onViewHidden(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                KeyboardTouchHandler.this.getKeyboardRepository().showKeyboardDelayed(view);
            }

            @Override // melnotro.callbacks3.ViewListener
            public void onViewShown(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                KeyboardTouchHandler.this.getKeyboardRepository().showKeyboard(view);
            }

            @Override // melnotro.callbacks3.ViewListener
            public void onWindowTokenChanged(IBinder windowToken) {
                Intrinsics.checkNotNullParameter(windowToken, "windowToken");
                KeyboardTouchHandler.this.getKeyboardRepository().hideKeyboard(windowToken, 0);
            }
        }, this.userRepository, new LimitDialogCallback(viewGroup, this), this.translations);
    }

    public final KeyboardRepository getKeyboardRepository() {
        return this.keyboardRepository;
    }

    public final LocalisationManager getStrings() {
        return this.strings;
    }

    public final UserRepository getUserRepository() {
        return this.userRepository;
    }

    /**
     * Public entry point that rejects null arguments and then delegates to buildKeyboardHelper.
     */
    public final KeyboardHelper createKeyboardHelper(ViewGroup viewGroup, Function0 requestLogin, Function0 requestTickets, Function0 hideTutorial, Function4 postMessage) {
        Intrinsics.checkNotNullParameter(viewGroup, "controls");
        Intrinsics.checkNotNullParameter(requestLogin, "requestLogin");
        Intrinsics.checkNotNullParameter(requestTickets, "requestTickets");
        Intrinsics.checkNotNullParameter(hideTutorial, "hideTutorial");
        Intrinsics.checkNotNullParameter(postMessage, "postMessage");
        return buildKeyboardHelper(viewGroup, requestLogin, requestTickets, hideTutorial, postMessage);
    }
}
