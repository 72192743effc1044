/*
 * A composable that draws the ticket button only when its state is non-null; null state renders
 * nothing. Clicking the button opens the tickets screen through Navigation.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.compose.runtime.Composable
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.jalvedor.ui.JalvedorFab
import app.jalvedor.JalvedorFabState

@Composable
internal fun NavigationActivitySetupFabLambda(
    fabData: JalvedorFabState?,
    activity: NavigationActivity,
) {
    fabData?.let {
        JalvedorFab(data = it, onClick = {
            Navigation.openTickets(
                activity,
                it
            )
        })
    }
}
