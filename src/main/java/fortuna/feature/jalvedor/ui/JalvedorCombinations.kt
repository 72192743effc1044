/*
 * Renders the combinations section of a bet slip. A two-tab switcher shows either a two-column
 * checkbox grid or a list of rows with stake fields, followed by a tappable errors row; a separate
 * composable lays out an error table in three columns. Data flows down from CombinationsState and
 * CombinationsGroup, and user actions go back up through their callbacks: onMaxicombiTabSelected,
 * onCheckboxClicked, onErrorClicked and each group's onValueChange. Tab index, checkbox state and
 * field text are kept in remembered local copies seeded once, so they follow user input rather
 * than later changes to the passed values. Lazy lists get a fixed height computed from their item
 * count.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.FortunaTextField
import melnotro.jalvedor4.CombinationsGroup
import melnotro.jalvedor4.CombinationsState
import melnotro.jalvedor4.ListOfErrors
import melnotro.res.R
import melnotro.tabs.FortunaTextFieldState
import melnotro.theme.Theme
import kotlin.math.ceil

/**
 * Emits the tab row, the selected body, a divider, the errors row and a closing divider straight
 * into the caller's layout with no wrapping column, so the caller decides how they stack.
 */
@Composable
internal fun JalvedorCombinationsTabs(
    state: CombinationsState
) {
    // Seeded from state.currentTab only on first composition; after that the local index
    // drives the UI, so a later change to selectedTabIndex alone does not switch tabs.
    var tabIndex by remember { mutableStateOf(state.currentTab) }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 8.dp)
            .height(32.dp)
            .clip(RoundedCornerShape(20))
            .background(Theme.fegColors.backgroundSecondary)
    ) {
        // Shared by both tabs: weight(1f) splits the row evenly, and clip comes before the
        // background added per tab so the highlight gets rounded corners.
        val tabModifier = Modifier
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .fillMaxHeight()
            .clip(RoundedCornerShape(20))
            .fillMaxWidth()
            .weight(1f)
        Text(
            text = state.tab1,
            fontSize = 14.sp,
            color = Theme.fegColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = if (tabIndex == 0) {
                tabModifier
                    .background(Theme.fegColors.surfacePrimary)
                    .clickable {
                        // The state is told first, then the local index changes, which recomposes
                        // and swaps the body shown below.
                        state.onMaxicombiTabSelected(0)
                        tabIndex = 0
                    }
            } else {
                tabModifier
                    .background(Theme.fegColors.backgroundSecondary)
                    .clickable {
                        state.onMaxicombiTabSelected(0)
                        tabIndex = 0
                    }
            }
        )
        Text(
            text = state.tab2,
            fontSize = 14.sp,
            color = Theme.fegColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = if (tabIndex == 1) {
                tabModifier
                    .background(Theme.fegColors.surfacePrimary)
                    .clickable {
                        state.onMaxicombiTabSelected(1)
                        tabIndex = 1
                    }
            } else {
                tabModifier
                    .background(Theme.fegColors.backgroundSecondary)
                    .clickable {
                        state.onMaxicombiTabSelected(1)
                        tabIndex = 1
                    }
            }
        )
    }
    // Every index other than 0 shows the advanced body; advancedAllowed picks between one-field
    // and two-field rows.
    when (tabIndex) {
        0 -> BasicCombinations(state)
        else -> AdvancedCombinations(
            state,
            state.advancedAllowed
        )
    }
    // This divider and the one after the errors row frame that row.
    HorizontalDivider(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .wrapContentHeight(),
        thickness = 1.dp,
        color = Theme.fegColors.divider
    )
    // The whole row is the tap target and hands the current listOfError back to the state; the row
    // only shows its title and an arrow.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .clickable {
                state.onErrorClicked(state.listOfError)
            }
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = state.listOfError.title,
            modifier = Modifier.padding(start = 16.dp),
            color = Theme.fegColors.textPrimary
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp),
            tint = Theme.fegColors.textSecondary
        )
    }
    HorizontalDivider(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .wrapContentHeight(),
        thickness = 1.dp,
        color = Theme.fegColors.divider
    )
}

@Composable
fun BasicCombinations(
    jalvedorState: CombinationsState
) {
    // Two checkboxes per grid row, 50 dp per row
    val gridHeight = ceil(jalvedorState.combinations.size / 2.0).toInt() * 50
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .background(Theme.fegColors.surfacePrimary)
            .fillMaxWidth()
            .height(gridHeight.dp)
    ) {
        // Items are placed by list position, but the callback receives group.index, so the state
        // identifies a group by its own index rather than its grid slot.
        items(
            jalvedorState.combinations
        ) { group ->
            CombinationCheckbox(
                name = group.title,
                multiplier = group.totalGroup,
                checked = group.groupSelected,
                isTwoLineText = false,
                onCheckboxChange = {
                    jalvedorState.onCheckboxClicked(group.index, it)
                }
            )
        }
    }
}

@Composable
fun AdvancedCombinations(
    jalvedorState: CombinationsState,
    useTwoInputFields: Boolean
) {
    // Header widths mirror the rows below: one-field rows split checkbox and field 1:2, so the
    // percentage title takes weight 2; two-field rows put the fields side by side at 1:1.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.fegColors.surfacePrimary)
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .wrapContentHeight()
    ) {
        Text(
            jalvedorState.groupTitle,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Theme.fegColors.textSecondary
        )
        Text(
            jalvedorState.percentageTitle,
            modifier = Modifier
                .fillMaxWidth()
                .weight(if (useTwoInputFields) 1f else 2f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Theme.fegColors.textSecondary
        )
    }
    // A two-field row stacks a checkbox line above a line of fields, so it needs more room. For
    // example, 4 groups give 4 × 120 = 480 dp with two fields, or 280 dp with one.
    val itemHeight = if (useTwoInputFields) 120 else 70
    LazyColumn(
        modifier = Modifier
            .height(
                (jalvedorState.combinations.size * itemHeight).dp
            )
            .background(Theme.fegColors.surfacePrimary)
    ) {
        // The list position is ignored; callbacks pass group.index, as in the basic grid.
        itemsIndexed(
            jalvedorState.combinations
        ) { _, group ->
            if (!useTwoInputFields)
                AdvancedCombinedJalvedorRow(
                    combinationGroup = group,
                    onCheckboxChange = { check ->
                        jalvedorState.onCheckboxClicked(group.index, check)
                    }
                )
            else
                MoreAdvancedCombinedJalvedorRow(
                    group = group,
                    onCheckboxChange = { check ->
                        jalvedorState.onCheckboxClicked(group.index, check)
                    }
                )
        }
    }
}

/**
 * Shows a checkbox at weight 1 beside one individual-stake field at weight 2. The field is bound
 * to the group's own onIndividualStakeChange state. Typed text is tracked in combinationValue and
 * forwarded through onValueChange only when Done is pressed or onInputComplete fires.
 */
@Composable
internal fun AdvancedCombinedJalvedorRow(
    combinationGroup: CombinationsGroup,
    onCheckboxChange: (Boolean) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val localFocusManager = LocalFocusManager.current
    // Seeded once from the group's current value, so later changes to that value do not reset it.
    var combinationValue by remember { mutableStateOf(combinationGroup.onIndividualStakeChange.value) }

    Row(
        modifier = Modifier
            .padding(top = 6.dp, bottom = 6.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        CombinationCheckbox(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .wrapContentHeight(),
            name = combinationGroup.title,
            multiplier = combinationGroup.totalGroup,
            checked = combinationGroup.groupSelected,
            isTwoLineText = true,
            onCheckboxChange = { check ->
                onCheckboxChange(check)
            },
        )

        FortunaTextField(
            state = combinationGroup.onIndividualStakeChange,
            modifier = Modifier
                .weight(2f)
                .padding(end = 16.dp)
                .fillMaxWidth(),
            keyboardActions = KeyboardActions(onDone = {
                localFocusManager.clearFocus()
                keyboardController?.hide()
                combinationGroup.onIndividualStakeChange.onValueChange.invoke(combinationValue)
            }),
            onTextChange = { combinationValue = it },
            singleLine = true,
            onInputComplete = { inputText ->
                combinationValue = inputText
                combinationGroup.onIndividualStakeChange.onValueChange.invoke(combinationValue)
            }
        )
    }
}

/**
 * Puts the checkbox on its own line and two fields below it, individual stake and total stake.
 * Each field gets a new FortunaTextFieldState on every recomposition, built from the remembered
 * local text and the group's current error, and each edit is forwarded at once.
 */
@Composable
internal fun MoreAdvancedCombinedJalvedorRow(
    group: CombinationsGroup,
    onCheckboxChange: (Boolean) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val localFocusManager = LocalFocusManager.current
    // Both texts are seeded once from the group; from then on they change only through the fields'
    // own lambdas.
    var combinationValue by remember { mutableStateOf(group.onIndividualStakeChange.value) }
    var systemValue by remember { mutableStateOf(group.onTotalStakeChange.value) }
    Column {

        CombinationCheckbox(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            name = group.title,
            multiplier = group.totalGroup,
            checked = group.groupSelected,
            isTwoLineText = false,
            onCheckboxChange = onCheckboxChange
        )
        Row(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 6.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Local text is set before the callback runs, so the field shows what was typed on the
            // next recomposition whatever the state does with it.
            FortunaTextField(
                state = FortunaTextFieldState(
                    combinationValue,
                    group.onIndividualStakeChange.error
                ) {
                    combinationValue = it
                    group.onIndividualStakeChange.onValueChange.invoke(it)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        end = 4.dp
                    )
                    .fillMaxWidth(),
                textStyle = Theme.typography.body2.copy(textAlign = TextAlign.End),
                keyboardActions = KeyboardActions(onDone = {
                    localFocusManager.clearFocus()
                    keyboardController?.hide()
                }),
                singleLine = true,
            )
            // The total-stake field mirrors the first one, writing to systemValue and
            // onTotalStakeChange; it has no keyboard actions.
            FortunaTextField(
                state = FortunaTextFieldState(
                    systemValue,
                    group.onTotalStakeChange.error
                ) {
                    systemValue = it
                    group.onTotalStakeChange.onValueChange.invoke(it)
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp, end = 16.dp)
                    .fillMaxWidth(),
                textStyle = Theme.typography.body2.copy(textAlign = TextAlign.End),
                singleLine = true,
            )
        }
    }
}

@Composable
internal fun CombinationErrors(
    errors: ListOfErrors
) {
    // Padding comes before background, so the background fills only the area inside the padding.
    // Every column maps every entry of errors.rows, so the three columns always have the same
    // length.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .background(Theme.fegColors.surfacePrimary)
    ) {
        // errors.header must hold at least three entries or indexing throws. Each column is its
        // header followed by one entry per row. Every Text has the same vertical padding, so the
        // three columns line up row by row.
        CombinationErrorRow(
            modifier = Modifier.weight(1f),
            texts = listOf(errors.header[0]) + errors.rows.map { it.error },
            align = Alignment.Start
        )
        CombinationErrorRow(
            modifier = Modifier.weight(1f),
            texts = listOf(errors.header[1]) + errors.rows.map { it.leftPrice },
            align = Alignment.CenterHorizontally
        )
        CombinationErrorRow(
            modifier = Modifier.weight(1f),
            texts = listOf(errors.header[2]) + errors.rows.map { it.rightPrice },
            align = Alignment.CenterHorizontally
        )
    }
}

/**
 * Stacks the texts vertically, centred or start-aligned by align. The first text is treated as the
 * column header.
 */
@Composable
internal fun CombinationErrorRow(
    modifier: Modifier,
    texts: List<String>,
    align: Alignment.Horizontal
) {
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = align
    ) {
        // Only index 0 is bold, so the header stands apart from the rows. An empty list renders an
        // empty column.
        texts.forEachIndexed { index, text ->
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 8.dp),
                fontWeight = if (index == 0) FontWeight.Bold else FontWeight.Normal,
                color = Theme.fegColors.textPrimary,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Keeps its own checked flag seeded once from checked; after the first composition a new checked
 * value from the caller does not move the box, only taps do.
 */
@Composable
internal fun CombinationCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    isTwoLineText: Boolean,
    name: String,
    multiplier: String,
    onCheckboxChange: (Boolean) -> Unit,
) {
    var isChecked by remember { mutableStateOf(checked) }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // The parent callback runs before the local flag flips. The two positional colours are the
        // checked and unchecked colours of the material CheckboxDefaults.colors.
        Checkbox(
            checked = isChecked,
            onCheckedChange = {
                onCheckboxChange(it)
                isChecked = it
            },
            colors = CheckboxDefaults.colors(Theme.colors.primary, Theme.colors.secondary)
        )

        // Defined once so both layouts use the same pair of texts. The multiplier is formatted
        // through a string resource rather than shown raw.
        val checkBoxTexts = @Composable {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = name,
                color = Theme.fegColors.textPrimary,
                fontSize = 14.sp
            )
            Text(
                text = stringResource(R.string.combination_multiplier, multiplier),
                color = Theme.fegColors.textSecondary,
                fontSize = 12.sp
            )
        }

        // In the Column the name and multiplier stack on two lines; otherwise they sit side by
        // side in the surrounding Row.
        if (isTwoLineText) {
            Column {
                checkBoxTexts()
            }
        } else {
            checkBoxTexts()
        }
    }
}
