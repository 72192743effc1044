/*
 * Models the jalvedor list screen as one of three states: a shared loading instance, an error with
 * icon, texts and an optional retry button, or loaded data with items, the current selection, an
 * optional confirm button and a flag for further pages. Error and loaded states compare and hash
 * by every field, counting absent nullable fields as hash 0, while loading has no fields and
 * relies on identity.
 */
package fortuna.feature.jalvedorHistory.presentation;

import fortuna.core.compose.ui.ods.ButtonState;

import melnotro.jalvedor.ConfirmSelectionButtonState;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface JalvedorListState {
    final class ErrorState implements JalvedorListState {
        public final int icon;
        public final String title;
        public final String message;
        public final ButtonState retry;

        public ErrorState(int icon, String title, String message, ButtonState retry) {
            // Only title is checked; message and retry may be null, and equals and hashCode handle
            // them as such.
            Intrinsics.checkNotNullParameter(title, "title");
            this.icon = icon;
            this.title = title;
            this.message = message;
            this.retry = retry;
        }

        public final int getIcon() {
            return icon;
        }

        public final String getMessage() {
            return message;
        }

        public final ButtonState getRetry() {
            return retry;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            ErrorState errorState = (ErrorState) obj;
            if (this.icon != errorState.icon) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, errorState.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, errorState.message)) {
                return false;
            }
            return Intrinsics.areEqual(this.retry, errorState.retry);
        }

        @Override
        public int hashCode() {
            // Starts with icon * 31 + title hash, then folds in message and retry, each counting 0
            // when null; icon 1, title hash 2, no message and no retry give ((1 * 31 + 2) * 31 +
            // 0) * 31 + 0 = 31713.
            int partialHash = ((this.icon * 31) + this.title.hashCode()) * 31;
            String message = this.message;
            int combinedHash = (partialHash + (message == null ? 0 : message.hashCode())) * 31;
            ButtonState buttonState = this.retry;
            return combinedHash + (buttonState != null ? buttonState.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Printed with the prefix Error rather than the class name.
            return "Error(icon=" + this.icon + ", title=" + this.title + ", message=" + this.message + ", retry=" + this.retry + ")";
        }
    }

    final class LoadedState implements JalvedorListState {
        /**
         * Both items and selectedItems are required by the constructor; selectedItems holds the
         * current selection separately from the full list.
         */
        public final List items;
        public final List selectedItems;
        public final ConfirmSelectionButtonState confirmSelectionButtonState;
        public final boolean hasMorePages;

        public LoadedState(List items, List selectedItems, ConfirmSelectionButtonState confirmSelectionButtonState, boolean hasMorePages) {
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
            this.items = items;
            this.selectedItems = selectedItems;
            this.confirmSelectionButtonState = confirmSelectionButtonState;
            this.hasMorePages = hasMorePages;
        }

        public final ConfirmSelectionButtonState getConfirmSelectionButtonState() {
            return confirmSelectionButtonState;
        }

        public final boolean getHasMorePages() {
            return hasMorePages;
        }

        public final List getItems() {
            return items;
        }

        public final List getSelectedItems() {
            return selectedItems;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadedState)) {
                return false;
            }
            LoadedState loadedState = (LoadedState) obj;
            if (!Intrinsics.areEqual(this.items, loadedState.items)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.selectedItems, loadedState.selectedItems)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.confirmSelectionButtonState, loadedState.confirmSelectionButtonState)) {
                return false;
            }
            // Lists, button state and page flag must all match; list equality follows the List
            // implementation's equals.
            return this.hasMorePages == loadedState.hasMorePages;
        }

        @Override
        public int hashCode() {
            // Folds items, selectedItems, the optional button state (0 when null) and hasMorePages
            // as 1 or 0, multiplying by 31 between steps.
            int partialHash = ((this.items.hashCode() * 31) + this.selectedItems.hashCode()) * 31;
            ConfirmSelectionButtonState confirmSelectionButtonState = this.confirmSelectionButtonState;
            int combinedHash = (partialHash + (confirmSelectionButtonState == null ? 0 : confirmSelectionButtonState.hashCode())) * 31;
            int morePagesHash = this.hasMorePages ? 1 : 0;
            return combinedHash + morePagesHash;
        }

        @Override
        public String toString() {
            // Printed with the prefix Data rather than the class name.
            return "Data(items=" + this.items + ", selectedItems=" + this.selectedItems + ", confirmSelectionButtonState=" + this.confirmSelectionButtonState + ", hasMorePages=" + this.hasMorePages + ")";
        }
    }

    final class LoadingState implements JalvedorListState {
        /**
         * Shared stateless instance; the class keeps Object's identity equality, so a LoadingState
         * created elsewhere would not equal INSTANCE.
         */
        public static final LoadingState INSTANCE = new LoadingState();
    }
}
