/*
 * Shows a chat banner made of an icon, a message ending in a bold call to action, and a circle
 * indicator, all inflated from a layout into this ConstraintLayout. bindMode picks the icon, text
 * and circle visibility from the banner mode, reading text from the given repository by fixed
 * keys, and hides the whole view when the mode is null.
 */
package cz.pelvalin.fortuna.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cz.pelvalin.fortuna.pl.R;
import melnotro.localisation.StringRepository;

import fortuna.core.chat.model.ChatBannerMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatView
extends ConstraintLayout {
    public final ImageView iconView;
    public final TextView messageView;
    public final View circleView;

    public ChatView(Context context, AttributeSet attributeSet) {
        // Mask 12 sets the bits for the third and fourth arguments, so both default style values
        // become 0 while the attribute set is kept.
        this(context, attributeSet, 0, 0, 12, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ChatView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask replaces one argument with its default: bit 2 the attribute set
        // with null, bit 4 defStyleAttr and bit 8 defStyleRes with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    public ChatView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflation must come before the lookups below, which throw on the null check if an id is
        // not found in the inflated layout.
        View.inflate(context, R.layout.view_chat, this);
        View view = this.findViewById(R.id.chat_icon);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.iconView = (ImageView)view;
        view = this.findViewById(R.id.chat_message);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.messageView = (TextView)view;
        view = this.findViewById(R.id.chat_circle);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.circleView = view;
        this.setBackgroundResource(R.drawable.background_chat);
    }

    public final SpannedString buildMessage(String message, String action) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(message);
        spannableStringBuilder.append(' ');
        spannableStringBuilder.append(action);
        // The bold span starts one past the message to skip the separating space and runs to the
        // end, covering only the action; for message "Need help?" and action "Chat" the text is
        // "Need help? Chat" and the span covers 11 to 15.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), message.length() + 1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return new SpannedString(spannableStringBuilder);
    }

    public final void bindMode(ChatBannerMode chatBannerMode, StringRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        // A null mode hides the banner and leaves icon and text untouched; a mode not listed below
        // shows the view without changing its contents.
        this.setVisibility(chatBannerMode != null ? View.VISIBLE : View.GONE);
        if (chatBannerMode != null) switch (chatBannerMode) {
            default: {
                break;
            }
            case OUTBOUND: 
            case OUTBOUND_NOT_LOGGED: {
                this.iconView.setImageResource(R.drawable.ic_chat_outbound);
                this.messageView.setText(this.buildMessage(translationsRepository.get("chat.banner.outbound"), translationsRepository.get("chat.banner.outbound.tap")));
                this.circleView.setVisibility(View.VISIBLE);
                break;
            }
            case INBOUND: 
            case INBOUND_NOT_LOGGED: {
                this.iconView.setImageResource(R.drawable.ic_chat_inbound);
                this.messageView.setText(this.buildMessage(translationsRepository.get("chat.banner.inbound"), translationsRepository.get("chat.banner.inbound.tap")));
                this.circleView.setVisibility(View.GONE);
            }
        }
    }
}
