/*
 * Contract for a tab source: it supplies the tab list and renders a Compose content area for a
 * given PrematchNavTarget.
 */
package melnotro.competition;

import app.prematch.PrematchNavTarget;

import java.util.List;

public interface CompetitionTabs {
    List getTabs();

    void renderContent(androidx.compose.ui.c modifier, PrematchNavTarget item, androidx.compose.runtime.a_2 composer, int $changed);
}
