/*
 * Declares tab labels, which may be null, and a composable that draws the given prematch page.
 */
package melnotro.competition

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prematch.PrematchNavTarget

interface CompetitionTabs {
    val tabs: List<String?>

    @Composable
    fun compose(modifier: Modifier, page: PrematchNavTarget)
}
