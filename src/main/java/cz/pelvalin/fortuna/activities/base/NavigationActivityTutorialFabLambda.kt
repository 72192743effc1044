/*
 * On each call, looks up the tutorial button by id; the result is null when the view is absent.
 */
package cz.pelvalin.fortuna.activities.base

import android.view.View
import cz.pelvalin.fortuna.pl.R

internal class NavigationActivityTutorialFabLambda(private val activity: NavigationActivity) : () -> View? {
    override fun invoke(): View? = activity.findViewById(R.id.fab_tutorial)
}
