/*
 * Renders the menu footer as a column with the disclaimer, the app version, an optional
 * exchange-rate line and, for logged-in users, the time text, all taken from a FooterViewModel
 * that Koin provides. The time and login status are collected as Compose state, so a change in
 * either recomposes the column. A DisposableEffect keyed on the current lifecycle registers an
 * observer for resume and pause events. It hands that observer to LifecycleObserverDisposable,
 * which removes it when the effect leaves composition or the key changes.
 */
package fortuna.feature.menu.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import fortuna.feature.menu.presentation.FooterViewModel
import melnotro.theme.Theme
import org.koin.androidx.compose.koinViewModel

@Suppress("MagicNumber", "LongMethod")
@Composable
public fun FooterSection() {
    val footerViewModel: FooterViewModel = koinViewModel()
    // collectAsState is called without an initial value, so both getters must return a StateFlow.
    val timeValue = footerViewModel.getTimeText().collectAsState()
    val isUserLoggedIn = footerViewModel.getIsLoggedIn().collectAsState()

    // Reading the values here during composition is what ties recomposition to their changes.
    val currentTime = timeValue.readStringState()
    val isLoggedIn = isUserLoggedIn.isUserLogged()

    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(start = 12.dp, top = 48.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = footerViewModel.getDisclaimer(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            color = Theme.fegColors.textPrimary,
        )

        Text(
            text = footerViewModel.getAppVersion(),
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 10.sp,
            color = Theme.fegColors.textPrimary,
        )

        // The config is read directly rather than collected, so its value is taken anew at each
        // composition.
        if (footerViewModel.getDualCurrencyConfig().enabled) {
            Text(
                text = footerViewModel.getExchangeRateText(),
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                color = Theme.fegColors.textPrimary,
            )
        }

        if (isLoggedIn) {
            Text(
                text = currentTime,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                color = Theme.fegColors.textPrimary,
            )
        }
    }

    // This holds a Lifecycle, not an owner; as the effect key, a new lifecycle disposes the old
    // observer and registers on the new one.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(key1 = lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Read the login state at event time, not the value captured at composition
                    if (isUserLoggedIn.isUserLogged()) {
                        // A user logged out at resume time gets no call here.
                        footerViewModel.isTimerRunning()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // Runs on every pause, whatever the login state.
                    footerViewModel.stopTimer()
                }

                else -> Unit
            }
        }
        lifecycleOwner.addObserver(observer)
        // Returning this detaches the observer on dispose; otherwise it would outlive the footer
        // and keep calling the view model.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}

private fun State<String>.readStringState(): String = this.value

private fun State<Boolean>.readBooleanState(): Boolean = this.value

private fun State<Boolean>.isUserLogged() = this.readBooleanState()
