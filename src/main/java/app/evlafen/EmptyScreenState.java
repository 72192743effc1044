/*
 * Immutable value holding what an empty screen shows: an icon id, a required title, and an
 * optional message and button. Equality, hashing and toString all cover the four fields, so two
 * states built from the same values compare equal.
 */
package app.evlafen;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyScreenState {
    public final int icon;
    @NotNull
    public final String title;
    @Nullable
    public final String message;
    @Nullable
    public final ButtonState button;

    public EmptyScreenState(int icon, @NotNull String title, @Nullable String message, @Nullable ButtonState button) {
        // A null title throws here at construction, while message and button may legitimately be
        // null.
        Intrinsics.checkNotNullParameter(title, "title");
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.button = button;
    }

    public final int getIcon() {
        return icon;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    @Nullable
    public final ButtonState getButton() {
        return button;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmptyScreenState)) {
            return false;
        }
        EmptyScreenState state = (EmptyScreenState) object;
        // The cheap int comparison of the icon runs first; the other fields go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (icon != state.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(title, state.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, state.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(button, state.button)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over all fields in declaration order; a null message or
        // button contributes 0, matching how equals treats nulls.
        int result = icon;
        result = 31 * result + title.hashCode();
        result = 31 * result + (message == null ? 0 : message.hashCode());
        result = 31 * result + (button == null ? 0 : button.hashCode());
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "EmptyScreenState(icon=" + icon + ", title=" + title + ", message=" + message + ", button=" + button + ')';
    }
}
