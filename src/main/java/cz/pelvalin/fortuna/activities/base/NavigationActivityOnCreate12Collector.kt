/*
 * Collects error results from JalvedorRepository and reacts only to IMPORT_TICKET_NOT_ACTIVE. For
 * that result it shows a white-on-error-background toast at the activity's toast anchor; every
 * other result is ignored.
 */
package cz.pelvalin.fortuna.activities.base

import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.jalvedor.domain.JalvedorRepository

internal class NavigationActivityOnCreate12Collector(
    private val activity: NavigationActivity,
) : suspend (JalvedorRepository.JalvedorErrorResult) -> Unit {
    override suspend fun invoke(value: JalvedorRepository.JalvedorErrorResult) {
        if (value == JalvedorRepository.JalvedorErrorResult.IMPORT_TICKET_NOT_ACTIVE) {
            FtnToast.create(
                context = activity,
                text = activity.translationsRepository.getString(
                    "betsys.invoker.errorcode",
                    73,
                ),
                colors = ContextCompat.getColor(activity, R.color.white) to
                    ContextCompat.getColor(
                        activity,
                        R.color.toastErrorBg,
                    ),
            ).showOn(
                activity.binding.toastAnchor,
                show = true,
            )
        }
    }
}
