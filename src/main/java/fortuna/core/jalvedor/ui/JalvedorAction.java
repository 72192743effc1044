/*
 * Defines six action variants. DataAction wraps a BonusButtonState, ShowBonusButtonAction wraps a
 * ButtonState, and IdleAction, LoadingAction, ResetAction and HideAction carry no data. The two
 * data-carrying classes compare and hash solely by their one wrapped value. The four data-less
 * classes define no equals, so they compare by identity; callers should use each class's INSTANCE,
 * since a separately constructed object would not equal it.
 */
package fortuna.core.jalvedor.ui;

import fortuna.core.compose.ui.ods.ButtonState;

import melnotro.uw.Intrinsics;

public interface JalvedorAction {
    public static final class DataAction implements JalvedorAction {
        public final BonusButtonState actionType;

        public DataAction(BonusButtonState actionType) {
            // actionType is the only field, so the whole action is defined by this one state.
            Intrinsics.l(actionType, "actionType");
            this.actionType = actionType;
        }

        public final BonusButtonState getActionType() {
            return this.actionType;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataAction)) {
                return false;
            }
            // Equality rests entirely on the wrapped state. Two DataActions holding equal
            // BonusButtonStates, onClick included, are equal.
            if (!Intrinsics.areEqual(this.actionType, ((DataAction) obj).actionType)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Same hash as the wrapped state, keeping hashCode consistent with equals.
            return this.actionType.hashCode();
        }

        public String toString() {
            BonusButtonState bonusButtonState = this.actionType;
            // Prints the short name Data rather than DataAction, so log text shows
            // Data(actionType=...).
            return "Data(actionType=" + bonusButtonState + ")";
        }
    }

    public static final class IdleAction implements JalvedorAction {
        /**
         * Shared instance. With no equals override, only this object equals itself.
         */
        public static final IdleAction INSTANCE = new IdleAction();
    }

    public static final class ShowBonusButtonAction implements JalvedorAction {
        public final ButtonState bonusButton;

        public ShowBonusButtonAction(ButtonState bonusButton) {
            Intrinsics.l(bonusButton, "bonusButton");
            this.bonusButton = bonusButton;
        }

        public final ButtonState getBonusButton() {
            return this.bonusButton;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowBonusButtonAction)) {
                return false;
            }
            // Equality delegates to ButtonState's own equals.
            if (!Intrinsics.areEqual(this.bonusButton, ((ShowBonusButtonAction) obj).bonusButton)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.bonusButton.hashCode();
        }

        public String toString() {
            ButtonState buttonState = this.bonusButton;
            // Prints the short name Show rather than the class name.
            return "Show(bonusButton=" + buttonState + ")";
        }
    }

    public static final class LoadingAction implements JalvedorAction {
        /**
         * Shared data-less instance, compared by identity.
         */
        public static final LoadingAction INSTANCE = new LoadingAction();
    }

    public static final class ResetAction implements JalvedorAction {
        /**
         * Shared data-less instance, compared by identity.
         */
        public static final ResetAction INSTANCE = new ResetAction();
    }

    public static final class HideAction implements JalvedorAction {
        /**
         * Shared data-less instance, compared by identity.
         */
        public static final HideAction INSTANCE = new HideAction();
    }
}
