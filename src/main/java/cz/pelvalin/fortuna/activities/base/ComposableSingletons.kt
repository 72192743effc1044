/*
 * Holds two composable lambdas as shared single instances: one fills a bottom sheet column for the
 * notification hub sheet type, the other draws nothing.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import fortuna.feature.notificationHub.ui.NotificationHubContainer
import melnotro.bottomsheet.BottomSheetType
import melnotro.notificationhub.NotificationHubBottomSheetType

internal object ComposableSingletons {
    /**
     * Any sheet type other than NotificationHubBottomSheetType leaves the column empty.
     */
    val lambda1: @Composable ColumnScope.(BottomSheetType) -> Unit = { bottomSheetType ->
        // Create the Composable for Notification hub
        if (bottomSheetType is NotificationHubBottomSheetType) {
            NotificationHubContainer()
        }
    }

    // Empty composable content
    val lambda2: @Composable () -> Unit = {}
}
