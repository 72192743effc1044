/*
 * Renders the screen shown after a ticket is accepted, with a modal bottom sheet, from state held
 * by a Koin-provided TicketAcceptedViewModel. TicketAcceptedScreen gets the model and starts three
 * coroutines. They pass the model's show-ticket, prepare-same-ticket and share event flows on to
 * the caller's callbacks. It also collects the screen and sheet state as lifecycle-aware Compose
 * state. TicketAcceptedScreenInternal passes both states down. TicketState drives ScreenContent
 * and ScreenMainContent. BottomSheetState supplies the sheet's content and, through its mode,
 * whether the sheet is shown or hidden. The button and checkbox composables only read their models
 * and hand clicks back through the lambdas those models carry.
 */
package cz.pelvalin.fortuna.viewholders.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.pelvalin.fortuna.view.InfoCard
import cz.pelvalin.fortuna.view.renderVerifyAccountBanner
import cz.pelvalin.fortuna.viewmodel.TicketAcceptedViewModel
import fortuna.core.compose.ui.WebViewText
import fortuna.core.test.TestingTagsEnum
import fortuna.core.ticket.data.TicketKind
import melnotro.ticket.ButtonModel
import melnotro.ticket.TicketState
import melnotro.theme.Theme
import melnotro.evlafen.HtmlStyler
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The three callbacks are never wired to UI elements here; they run only when the matching view
 * model event flow emits.
 */
@Composable
internal fun TicketAcceptedScreen(
    onShowTicketClicked: () -> Unit,
    onRecreateTicketButtonClicked: () -> Unit,
    onInspirationButtonClicked: () -> Unit,
    getJalvedorId: () -> String,
    ticketKind: TicketKind
) {
    // The jalvedor id getter is passed itself, not its result, so the view model receives a
    // function rather than a fixed string.
    val model: TicketAcceptedViewModel = koinViewModel(parameters = { parametersOf(getJalvedorId, ticketKind) })

    // Keyed on Unit, this collection starts when the screen enters composition and is cancelled
    // when it leaves. It is not restarted on recomposition, so the collector keeps the
    // onShowTicketClicked passed in at that first composition.
    LaunchedEffect(Unit) {
        model.showTicketEvents.collect(ShowTicketCollector(onShowTicketClicked))
    }

    // Each event flow gets its own effect because collect suspends until its flow completes, so
    // the flows cannot be collected one after another in a single coroutine.
    LaunchedEffect(Unit) {
        model.prepareSameTicketEvents.collect(RecreateTicketCollector(onRecreateTicketButtonClicked))
    }

    LaunchedEffect(Unit) {
        model.shareEvents.collect(InspirationCollector(onInspirationButtonClicked))
    }

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so
    // changes made in the background appear once the screen is started again.
    val state by model.state.collectAsStateWithLifecycle()
    val bottomSheetState by model.bottomSheetState.collectAsStateWithLifecycle()

    TicketAcceptedScreenInternal(state, bottomSheetState)
}

/**
 * Takes only plain state values and no view model; everything the sheet and screen show or do
 * comes from these two arguments.
 */
@Composable
private fun TicketAcceptedScreenInternal(
    state: TicketState,
    bottomSheetState: BottomSheetState,
) {
    // The sheet starts hidden and has no half-expanded stop. NoStateChangeSheet refuses every
    // value that confirmValueChange is asked about, so showing and hiding are left to the effect
    // keyed on bottomSheetState.mode.
    val modalSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = NoStateChangeSheet,
        skipHalfExpanded = true
    )

    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    val background = Theme.fegColors.backgroundPrimary

    ModalBottomSheetLayout(
        sheetContent = {
            BottomSheetContent(bottomSheetState)
        },
        sheetState = modalSheetState,
        sheetShape = shape,
        sheetBackgroundColor = background
    ) {
        ScreenContent(state)
    }

    // Runs again only when mode changes, and that cancels a show or hide still animating from the
    // previous mode; setting the same mode again does nothing. Any mode other than SHOWN and
    // HIDDEN leaves the sheet where it is.
    LaunchedEffect(bottomSheetState.mode) {
        when (bottomSheetState.mode) {
            BottomSheetState.Mode.SHOWN -> modalSheetState.show()
            BottomSheetState.Mode.HIDDEN -> modalSheetState.hide()
            else -> Unit
        }
    }
}

/**
 * As a ColumnScope extension it can give the body Box a weight in the sheet's column. The header,
 * checkbox and buttons keep their natural height, and the body takes whatever height is left.
 */
@Composable
private fun ColumnScope.BottomSheetContent(state: BottomSheetState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width not used by the 16dp close button, so a long title
        // wraps instead of pushing the button out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = state.title,
            style = Theme.typography.body1.copy(
                color = Theme.fegColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        )

        IconButton(
            modifier = Modifier.size(16.dp),
            onClick = state.onCloseClicked,
            content = { Icon(Icons.Default.Close, "") }
        )
    }

    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
    ) {
        // The 64dp bottom padding equals the height of the gradient drawn over this column, so the
        // last line of text can be scrolled clear of the fade.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 64.dp
                ),
        ) {
            // HtmlStyler receives the theme's primary text and link colours as ARGB ints and turns
            // state.text into the HTML that WebViewText displays.
            WebViewText(
                html = HtmlStyler(
                    Theme.fegColors.textPrimary.toArgb(),
                    Theme.fegColors.textLink.toArgb(),
                ).toHtml(state.text)
            )
        }

        // Fades the bottom of the scrollable text into the sheet background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .height(64.dp)
                .background(
                    Brush.verticalGradient(listOf(Color.Transparent, Theme.fegColors.backgroundPrimary))
                )
        )
    }

    Spacer(modifier = Modifier.height(16.dp))

    // Drawn only when the state has a checkbox; the whole padded row is the click target and calls
    // the checkbox's own onClick.
    state.checkbox?.let { Checkbox(Modifier.clickable { it.onClick() }.fillMaxWidth().padding(16.dp), it) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SecondaryButton(modifier = Modifier.weight(1f), button = state.cancelButton)
        Spacer(modifier = Modifier.width(16.dp))
        // Without a confirm button a weighted spacer holds its place, so the cancel button keeps
        // half of the row instead of stretching across it.
        if (state.confirmButton != null) {
            PrimaryButton(modifier = Modifier.weight(1f), state.confirmButton)
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun Checkbox(
    modifier: Modifier,
    checkbox: Checkbox
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.width(8.dp))

            // Neutral maps to the checked icon and Disabled to the unchecked one. Error is matched
            // with is because it carries an error message.
            val drawable = when (checkbox.mode) {
                Checkbox.CheckboxMode.Neutral -> cz.pelvalin.fortuna.pl.R.drawable.ic_ta_checkbox_checked
                Checkbox.CheckboxMode.Disabled -> cz.pelvalin.fortuna.pl.R.drawable.ic_ta_checkbox_unchecked
                is Checkbox.CheckboxMode.Error -> cz.pelvalin.fortuna.pl.R.drawable.ic_ta_checkbox_error
            }
            Image(
                painter = painterResource(drawable),
                contentDescription = "",
            )

            Spacer(modifier = Modifier.width(16.dp))

            Text(
                modifier = Modifier.weight(1f),
                text = checkbox.title,
                style = Theme.typography.body1.copy(
                    color = Theme.fegColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // The error Text is composed in every mode, with an empty string outside Error, so the
        // block keeps the same structure whether or not an error is shown.
        val error = (checkbox.mode as? Checkbox.CheckboxMode.Error)?.error
        Text(
            modifier = Modifier,
            text = error.orEmpty(),
            style = Theme.typography.body1.copy(
                color = Theme.fegColors.errorPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        )
    }
}

/**
 * Enabled buttons get the primary colours and no border. Disabled ones switch to the page
 * background, a 1dp outline and text in the disabled border colour. Each branch sets only the
 * colours Button reads in that state.
 */
@Composable
private fun PrimaryButton(
    modifier: Modifier,
    button: ButtonModel
) {
    Button(
        onClick = button.onClick,
        modifier = modifier,
        enabled = button.enabled,
        shape = RoundedCornerShape(2.dp),
        border = if (button.enabled) null else BorderStroke(1.dp, Theme.fegColors.borderDisabled),
        colors = if (button.enabled) {
            ButtonDefaults.buttonColors(
                backgroundColor = Theme.fegColors.buttonPrimary,
                contentColor = Theme.fegColors.onButtonPrimary,
            )
        } else {
            ButtonDefaults.buttonColors(
                disabledBackgroundColor = Theme.fegColors.backgroundPrimary,
                disabledContentColor = Theme.fegColors.borderDisabled
            )
        }
    ) {
        Text(
            button.title,
            style = Theme.typography.body1.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Composable
private fun SecondaryButton(
    modifier: Modifier,
    button: ButtonModel
) {
    // No enabled flag is taken from the model, so this button always uses Button's default enabled
    // state and the secondary colours.
    Button(
        onClick = button.onClick,
        modifier = modifier,
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Theme.fegColors.buttonSecondary,
            contentColor = Theme.fegColors.onButtonSecondary,
        )
    ) {
        Text(button.title, style = Theme.typography.body1.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold))
    }
}

@Composable
private fun ScreenContent(state: TicketState) {
    // The test tag marks this column for UI tests; the main content above the divider takes all
    // height the footer row leaves.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.fegColors.backgroundPrimary)
            .testTag(TestingTagsEnum.AcceptedTicket.text),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScreenMainContent(state)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Theme.fegColors.divider)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Subtitle and description are each optional. This column's weight leaves the rest of
            // the row to the bottom button, which keeps its natural width when present.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                state.subtitle?.let {
                    Text(
                        it,
                        style = Theme.typography.body1.copy(
                            color = Theme.fegColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    )
                }
                state.description?.let {
                    Text(
                        it,
                        style = Theme.typography.body1.copy(
                            color = Theme.fegColors.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    )
                }
            }

            state.bottomButton?.let {
                // The test tag names this button for UI tests; its click runs the onClick lambda
                // in the state's bottomButton model.
                PrimaryButton(Modifier.testTag(TestingTagsEnum.AcceptedTicketEvlaFenShareButton.text), it)
            }
        }
    }
}

@Composable
private fun ColumnScope.ScreenMainContent(state: TicketState) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
    ) {
        // The weighted spacer at the end takes all leftover height, so Arrangement.Center has no
        // free space to share out. The items therefore start 128dp below the top.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(128.dp))

            Image(
                painter = painterResource(cz.pelvalin.fortuna.pl.R.drawable.ic_ticket_accepted),
                contentDescription = ""
            )

            Spacer(modifier = Modifier.height(30.dp))

            Text(
                state.title,
                style = Theme.typography.body1.copy(
                    color = Theme.fegColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(modifier = Modifier.height(54.dp))

            // Both buttons fill the width minus 16dp on each side. Their clicks run the onClick
            // lambdas held in each ButtonModel.
            SecondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag(TestingTagsEnum.AcceptedTicketPrepareSameTicketButton.text),
                state.prepareSameTicketButton
            )
            Spacer(Modifier.height(16.dp))
            SecondaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .testTag(TestingTagsEnum.AcceptedTicketShowTickets.text),
                state.showTicketButton
            )
            Spacer(Modifier.weight(1f).fillMaxWidth())
        }
        // InfoCard and the optional banner are both aligned to the bottom of the box, over the
        // column. The banner is drawn later, so it lies on top wherever they overlap.
        InfoCard(state.infoCard, Modifier.align(Alignment.BottomCenter))
        // The wrappers call info.closeBanner and info.goToVerification only at click time, and
        // info.showBanner is passed as isVisible.
        state.bannerCard?.let { info ->
            renderVerifyAccountBanner(
                title = info.title,
                subtitle = info.description,
                buttonTitle = info.buttonText,
                onClick = { info.closeBanner.invoke() },
                onClickFinishRegistration = { info.goToVerification.invoke() },
                isVisible = info.showBanner,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}
