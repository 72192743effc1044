package melnotro.jalvedor4

import fortuna.feature.jalvedor.presentation.JalvedorViewModel

/**
 * The combinations section of the slip: the systems, the basic and advanced tabs, their titles,
 * the errors and the callbacks of the section.
 */
data class CombinationsState(
    val currentTab: Int,
    val combinations: List<CombinationsGroup>,
    val tab1: String,
    val tab2: String,
    val groupTitle: String,
    val percentageTitle: String,
    val advancedAllowed: Boolean,
    val listOfError: ListOfErrors,
    val onMaxicombiTabSelected: (Int) -> Unit,
    val onCheckboxClicked: (Int, Boolean) -> Unit,
    val onStakeChange: (Triple<JalvedorViewModel.LocalCombinationChange?, Int, String>) -> Unit,
    val onErrorClicked: (ListOfErrors) -> Unit,
)
