package fortuna.core.jalvedor.ui

/**
 * One leg of the slip: its start time, odds (with the animation of their last change), sport icon,
 * teams, captions, live mode, group dropdown or fix option, and the close action.
 */
data class JalvedorLegState(
    val id: String,
    val time: String,
    val scoreAnimation: Odds,
    val image: Int,
    val teams: String,
    val captions: List<Caption>,
    val advancedCaptions: List<AdvancedCaption>,
    val legMode: LegMode,
    val dropDownState: DropDownState?,
    val onClosed: () -> Unit,
) {
    data class Caption(val icon: Int?, val title: String)

    data class AdvancedCaption(val title: String)

    /**
     * Odds text with the animation to play.
     */
    data class Odds(val odds: String, val animation: OddsAnimation)

    enum class OddsAnimation {
        INCREASED,
        DECREASED,
        NONE,
    }

    sealed interface LegMode {
        object HiddenMode : LegMode

        data class LiveMode(val caption: String) : LegMode
    }

    sealed interface DropDownState {
        data class DropdownOption(val title: String, val onDropDown: () -> Unit) : DropDownState

        data class FixOption(val title: String, val fixed: Boolean, val onFix: () -> Unit) : DropDownState
    }
}
