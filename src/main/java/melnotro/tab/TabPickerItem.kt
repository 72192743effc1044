package melnotro.tab

/**
 * One tab of a TabPicker: its title, whether it is the selected one and what a tap does.
 */
data class TabPickerItem(
    val title: String,
    val isSelected: Boolean,
    val onClick: () -> Unit,
)
