/*
 * Builds Material snackbars for web messages and for translated notices. The two entry points take
 * colours, text and duration from resources, translations and configuration, then both pass them
 * to one builder. That builder applies the colours, an optional background and an attach callback.
 * It then sets either an upper-cased named action or a close-icon action. NamedAction pairs a
 * label with a click listener and compares by both. The helpers sit on one static companion
 * instance reached through the factory field.
 */
package app.webmessage.snackbar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.exponea.sdk.R;
import com.google.android.material.snackbar.Snackbar;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.fonts.GoogleMaterial;

import app.ui.typeface.CustomTypefaceSpan;

import fortuna.core.config.data.Configuration;
import fortuna.core.webmessage.model.WebMessage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class WebMessageSnackbars {

    /**
     * Shared entry point for the helpers; the companion holds no state, so one instance serves all
     * callers.
     */
    public static final Companion factory = new Companion(null);

    /**
     * Snackbar helper functions.
     */
    public static final class Companion {

        public Companion() {
        }

        /**
         * The marker argument is ignored; this overload only delegates to the no-argument
         * constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a snackbar with the given colours and optional attach callback; without a named action
         * it gets a close icon as its action.
         */
        public final Snackbar buildSnackbar(
            View rootView,
            CharSequence message,
            int duration,
            int textColor,
            int actionTextColor,
            Integer backgroundColor,
            Snackbar.Callback onAttachCallback,
            NamedAction namedAction
        ) {
            Intrinsics.checkNotNullParameter(rootView, "rootView");
            Intrinsics.checkNotNullParameter(message, "message");
            // Snackbar.make searches upward from rootView for a suitable parent and throws
            // IllegalArgumentException if it finds none.
            Snackbar snackbar = Snackbar.make(rootView, message, duration);
            Intrinsics.checkNotNullExpressionValue(snackbar, "make(...)");
            // The message view is looked up by id inside the snackbar's own layout so its colour
            // can be set directly.
            TextView text = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            text.setTextColor(textColor);
            snackbar.setActionTextColor(actionTextColor);
            // A null background leaves the snackbar's default background in place.
            if (backgroundColor != null) {
                int bgColor = backgroundColor.intValue();
                snackbar.getView().setBackgroundColor(bgColor);
            }
            // The callback is added rather than replacing others, so it gets show and dismiss
            // events alongside any existing ones.
            if (onAttachCallback != null) {
                snackbar.addCallback(onAttachCallback);
            }
            if (namedAction != null) {
                // Locale.ROOT keeps upper-casing independent of the device language, so a label
                // such as "title" never turns into a dotted Turkish capital.
                String actionLabel = namedAction.getActionName().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(actionLabel, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                snackbar.setAction(actionLabel, namedAction.getAction());
            } else {
                // Without a named action, the action button shows the close glyph from the icon
                // font, at the size from the integer resource.
                Button actionButton = (Button) snackbar.getView().findViewById(R.id.snackbar_action);
                // The resource integer is read as density-independent pixels.
                actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, snackbar.getContext().getResources().getInteger(cz.pelvalin.fortuna.pl.R.integer.webMessageCloseButtonSize));
                Typeface typeface = GoogleMaterial.Companion.getTypeface(snackbar.getContext());
                SpannableString closeGlyph = new SpannableString(GoogleMaterial.Icon.gmd_close.getString());
                // The span covers the whole icon
                // string so the entire glyph renders in the icon typeface.
                closeGlyph.setSpan(new CustomTypefaceSpan(typeface), 0, GoogleMaterial.Icon.gmd_close.getString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Snackbar dismisses itself when its action is clicked, so the empty handler is
                // enough to close the message.
                snackbar.setAction(closeGlyph, view -> onCloseClicked(view));
            }
            return snackbar;
        }

        /**
         * Bits 32, 64 and 128 of mask stand for backgroundColor, onAttachCallback and namedAction;
         * each set bit replaces that argument with null before the call. For example, mask 32
         * keeps the callback and action but drops the background. Other bits and marker have no
         * effect.
         */
        public static /* synthetic */ Snackbar buildSnackbarDefaults$default(
            Companion companion,
            View view,
            CharSequence message,
            int duration,
            int textColor,
            int actionTextColor,
            Integer backgroundColor,
            Snackbar.Callback onAttachCallback,
            NamedAction namedAction,
            int mask,
            Object marker
        ) {
            return companion.buildSnackbar(view, message, duration, textColor, actionTextColor, (mask & 32) != 0 ? null : backgroundColor, (mask & 64) != 0 ? null : onAttachCallback, (mask & 128) != 0 ? null : namedAction);
        }

        public static final void onCloseClicked(View it) {
        }

        /**
         * Builds an indefinite snackbar for the given web message, with the error background for error types.
         */
        public final Snackbar showWebMessage(Context context, View rootView, WebMessage webMessage, Snackbar.Callback onAttachCallback) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(rootView, "rootView");
            Intrinsics.checkNotNullParameter(webMessage, "webMessage");
            // Every message type uses the same text colour; only the background changes with the
            // type.
            int txtColor = ContextCompat.getColor(context, cz.pelvalin.fortuna.pl.R.color.webMessageTextColor);
            CharSequence contents = webMessage.getContents();
            int bgColorId;
            // ERROR, EMERGENCY and CRITICAL_ERROR share the error background and every other type
            // gets the default one; a null type would throw NullPointerException at this switch.
            switch (webMessage.getType()) {
                case ERROR:
                case EMERGENCY:
                case CRITICAL_ERROR:
                    bgColorId = cz.pelvalin.fortuna.pl.R.color.webMessageErrorBg;
                    break;
                default:
                    bgColorId = cz.pelvalin.fortuna.pl.R.color.webMessageDefaultBg;
                    break;
            }
            // The message stays until dismissed. The action
            // text uses the same colour as the message, and the close icon is always used.
            return buildSnackbar(
                rootView,
                contents,
                Snackbar.LENGTH_INDEFINITE,
                txtColor,
                txtColor,
                ContextCompat.getColor(context, bgColorId),
                onAttachCallback,
                null
            );
        }

        /**
         * Builds a snackbar with the translation of the given key. With a named action it uses the configured
         * duration (5000 by default), otherwise -1.
         */
        public final Snackbar showTranslatedSnackbar(
            Context context,
            View rootView,
            String stringKey,
            Snackbar.Callback onAttachCallback,
            NamedAction namedAction,
            TranslationsRepository translations
        ) {
            int duration;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(rootView, "rootView");
            Intrinsics.checkNotNullParameter(stringKey, "stringKey");
            Intrinsics.checkNotNullParameter(translations, "translations");
            int textColor = ContextCompat.getColor(context, cz.pelvalin.fortuna.pl.R.color.webMessageTextColor);
            // The translation is passed on as the message, and buildSnackbar throws if it is null.
            String message = translations.get(stringKey);
            // A 5000 ms fallback applies when the configuration or
            // its duration is null.
            if (namedAction == null) {
                duration = Snackbar.LENGTH_SHORT;
            } else {
                // The configuration is read on every call, so a changed duration applies to the
                // next snackbar shown.
                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                Integer configuredDuration = configuration != null ? configuration.getSnackBarDuration() : null;
                duration = configuredDuration != null ? configuredDuration.intValue() : 5000;
            }
            // Mask 32 forces the background to null so the default snackbar background is used,
            // while the callback and named action are passed through.
            return buildSnackbarDefaults$default(
                this,
                rootView,
                message,
                duration,
                textColor,
                textColor,
                null,
                onAttachCallback,
                namedAction,
                32,
                null
            );
        }
    }

    /**
     * Label and click listener for a snackbar action. Equality and hashing use both fields, so two
     * actions with the same label but different listener objects are not equal.
     */
    public static final class NamedAction {

        public final String actionName;

        public final View.OnClickListener action;

        public NamedAction(String actionName, View.OnClickListener action) {
            Intrinsics.checkNotNullParameter(actionName, "actionName");
            Intrinsics.checkNotNullParameter(action, "action");
            this.actionName = actionName;
            this.action = action;
        }

        public final View.OnClickListener getAction() {
            return this.action;
        }

        public final String getActionName() {
            return this.actionName;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NamedAction)) {
                return false;
            }
            NamedAction namedAction = (NamedAction) other;
            if (!Intrinsics.areEqual(this.actionName, namedAction.actionName)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, namedAction.action);
        }

        @Override
        public int hashCode() {
            // Combines the label hash times 31 with the listener hash, matching the fields
            // compared in equals.
            return (this.actionName.hashCode() * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            return "NamedAction(actionName=" + this.actionName + ", action=" + this.action + ")";
        }
    }
}
