/*
 * Immutable bundle of five values: a ChatViewModel, an optional ChatBannerMode, a UiEvent, a
 * ScaffoldState and an AnnotatedString. The constructor rejects null for every argument except the
 * mode. Value equality, hashing and toString cover all five fields. Only the mode, the text and
 * the view model have getters, so the event and scaffold state are read here only by those value
 * methods.
 */
package melnotro.chat2;

import androidx.compose.ui.text.AnnotatedString;
import fortuna.core.chat.model.ChatBannerMode;
import fortuna.core.chat.presentation.ChatViewModel;

import androidx.compose.material.ScaffoldState;
import kotlin.jvm.internal.Intrinsics;

public final class ChatBannerState {
    public static final int $stable = 8;
    public final ChatBannerMode chatBannerMode;
    public final ChatViewModel chatViewModel;
    public final AnnotatedString chatTextState;
    public final ScaffoldState scaffoldState;
    public final ChatViewModel.UiEvent uiEvent;

    public ChatBannerState(ChatViewModel chatViewModel, ChatBannerMode chatBannerMode, ChatViewModel.UiEvent uiEvent, ScaffoldState scaffoldState, AnnotatedString chatTextState) {
        // Each check throws at once, naming the parameter, if the argument is null; chatBannerMode
        // has no check, so it alone may be null.
        Intrinsics.checkNotNullParameter(chatViewModel, "chatViewModel");
        Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
        Intrinsics.checkNotNullParameter(scaffoldState, "scaffoldState");
        Intrinsics.checkNotNullParameter(chatTextState, "chatTextState");
        this.chatViewModel = chatViewModel;
        this.chatBannerMode = chatBannerMode;
        this.uiEvent = uiEvent;
        this.scaffoldState = scaffoldState;
        this.chatTextState = chatTextState;
    }

    public final ChatBannerMode getChatBannerMode() {
        return this.chatBannerMode;
    }

    public final AnnotatedString getChatTextState() {
        return this.chatTextState;
    }

    public final ChatViewModel getChatViewModel() {
        return this.chatViewModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatBannerState)) {
            return false;
        }
        ChatBannerState chatBannerState = (ChatBannerState) obj;
        // The mode is compared with ==, while the other fields go through areEqual, which also
        // treats two nulls as equal.
        return Intrinsics.areEqual(this.chatViewModel, chatBannerState.chatViewModel) && this.chatBannerMode == chatBannerState.chatBannerMode && Intrinsics.areEqual(this.uiEvent, chatBannerState.uiEvent) && Intrinsics.areEqual(this.scaffoldState, chatBannerState.scaffoldState) && Intrinsics.areEqual(this.chatTextState, chatBannerState.chatTextState);
    }

    public int hashCode() {
        int hash = this.chatViewModel.hashCode() * 31;
        ChatBannerMode chatBannerMode = this.chatBannerMode;
        // Folds the field hashes in field order with a multiplier of 31, and a null mode adds 0.
        // With hashes 1, null, 2, 3 and 4 the result is ((((1*31+0)*31+2)*31+3)*31+4) = 925540.
        return ((((((hash + (chatBannerMode == null ? 0 : chatBannerMode.hashCode())) * 31) + this.uiEvent.hashCode()) * 31) + this.scaffoldState.hashCode()) * 31) + this.chatTextState.hashCode();
    }

    public String toString() {
        return "ChatBannerState(chatViewModel=" + this.chatViewModel + ", chatBannerMode=" + this.chatBannerMode + ", uiEvent=" + this.uiEvent + ", scaffoldState=" + this.scaffoldState + ", chatTextState=" + this.chatTextState + ")";
    }
}
