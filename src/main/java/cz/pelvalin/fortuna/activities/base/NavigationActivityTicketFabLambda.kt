/*
 * On each call, returns the root layout of the ticket button container from the activity's
 * binding.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.constraintlayout.widget.ConstraintLayout

internal class NavigationActivityTicketFabLambda(private val activity: NavigationActivity) : () -> ConstraintLayout {
    override fun invoke() = activity.binding.ticketFabContainer.root
}
