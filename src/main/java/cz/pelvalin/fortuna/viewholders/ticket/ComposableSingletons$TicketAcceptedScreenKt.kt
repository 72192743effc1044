/*
 * Renders the ticket accepted screen with fixed sample data and a bottom sheet whose visibility is
 * driven by local state. The sheet's visibility lives in bottomSheetMode: the share button sets it
 * to SHOWN, while the sheet's two buttons and its dismiss callback set it to HIDDEN. A
 * LaunchedEffect copies each change into bottomSheetState, which is the value passed to
 * showTicketAcceptedScreenInternal.
 */
package cz.pelvalin.fortuna.viewholders.ticket

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.view.Card
import cz.pelvalin.fortuna.viewholders.ticket.BottomSheetState.Mode
import melnotro.banner.BannerModel
import melnotro.ticket.ButtonModel
import melnotro.ticket.TicketState
import kotlinx.coroutines.launch

object `ComposableSingletons$TicketAcceptedScreenKt` {
    /**
     * Draws the ic_close drawable tinted white.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            tint = Color.White
        )
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = {
        val coroutineScope = rememberCoroutineScope()
        var bottomSheetMode by remember {
            mutableStateOf(
                Mode.HIDDEN
            )
        }
        var bottomSheetState by remember {
            // This initial state is built only once, on first composition, so its mode starts as
            // HIDDEN and later changes to bottomSheetMode reach it only through the
            // LaunchedEffect. The message is "Lorem Ipsum" repeated 200 times, joined by single
            // spaces.
            mutableStateOf(
                BottomSheetState(
                    title = "title",
                    message = (1..200).joinToString(" ") {
                        "Lorem Ipsum"
                    },
                    primaryButton = ButtonModel(
                        "Button"
                    ) {
                        // Both buttons only change bottomSheetMode; the effect keyed on that value
                        // then carries HIDDEN into the sheet state.
                        bottomSheetMode = Mode.HIDDEN
                    },
                    secondaryButton = ButtonModel(
                        "Button"
                    ) {
                        bottomSheetMode = Mode.HIDDEN
                    },
                    checkbox = Checkbox(
                        "Checkbox",
                        Checkbox.CheckboxMode.Disabled
                    ) {

                    },
                    mode = bottomSheetMode,
                    dismiss = {
                        bottomSheetMode = Mode.HIDDEN
                    }
                )
            )
        }
        // Keeps the sheet state's mode in sync with the selected mode.
        LaunchedEffect(
            key1 = bottomSheetMode
        ) {
            // copy replaces only mode and keeps the text, buttons, checkbox and dismiss lambda. On
            // first composition this runs with HIDDEN, which equals the current mode.
            bottomSheetState = bottomSheetState.copy(
                mode = bottomSheetMode
            )
        }
        showTicketAcceptedScreenInternal(
            ticketState = TicketState(
                title = "Title",
                reForm = ButtonModel(
                    text = "Button"
                ) {

                },
                showQr = ButtonModel(
                    text = "Button"
                ) {

                },
                subTitle = "Subtitle",
                description = "Description",
                shareTicketBtn = ButtonModel("Button") {
                    // The write happens inside a coroutine from the remembered scope. The changed
                    // key restarts the LaunchedEffect, so the sheet state becomes SHOWN on the
                    // next pass.
                    coroutineScope.launch {
                        bottomSheetMode = Mode.SHOWN
                    }
                },
                card = Card("Card title", "Card description", Card.CardType.Standard),
                banner = BannerModel("Banner title", "Banner description", "Button text", true, {}) {

                }
            ),
            state = bottomSheetState
        )
    }
}
