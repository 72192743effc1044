/*
 * Base listener for scoreboard views. It reads the live locale and site once, finds the main
 * column, and on each non-null match update calls updateMatch. By default updateMatch renders team
 * names and game time into the main column. Sport subclasses override updateMatch, call back into
 * it, and then fill their own columns through the shared ScoreboardHelper. The helper's methods
 * write two-row labels, dashes or a service-row marker into a Column. When a hockey match changes,
 * the main header is set to the match title.
 */
package melnotro.scoreboard;

import android.text.Html;
import android.view.View;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.model.configuration.LocalConfig;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.scoreboard.Column;

import fortuna.core.config.data.Configuration;

import melnotro.adapters.LiveMatchSource;

import java.util.Objects;

public class ScoreboardBase extends LiveMatchSource.LiveMatchListener {
    /**
     * One stateless helper is shared by all scoreboards; helper refers to the same object.
     */
    public static final ScoreboardHelper labels = new ScoreboardHelper();
    public static final ScoreboardHelper helper = labels;
    public final String liveLocale;
    public final String site;
    public Column mainColumn;

    public ScoreboardBase(View view, String pageType) {
        super(view, pageType);
        Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
        // Null when no configuration is loaded yet.
        this.liveLocale = configuration != null ? configuration.getLiveLocale() : null;
        // The site is read once here, while onMatchChanged reads it afresh.
        this.site = LocalConfig.INSTANCE.getSite();
        this.mainColumn = (Column) view.findViewById(R.id.column_main);
    }

    public final Column getMainColumn() {
        return this.mainColumn;
    }

    @Override
    public void onMatchUpdated(LiveMatch liveMatch) {
        // Null updates are ignored, so the sport boards' null branches run only when called
        // directly.
        if (liveMatch != null) {
            updateMatch(liveMatch);
        }
    }

    @Override
    public void onMatchChanged(String subtitle, LiveMatch liveMatch) {
        // Objects.equals treats a null match as non-hockey, so getTitle is never reached with
        // null.
        if (Objects.equals(liveMatch != null ? liveMatch.getSport() : null, "HOCKEY")) {
            this.mainColumn.setHeaderText(liveMatch.getTitle(LocalConfig.INSTANCE.getSite(), subtitle));
        }
    }

    public void updateMatch(LiveMatch liveMatch) {
        renderMatch(liveMatch);
    }

    public final String getSite() {
        return this.site;
    }

    public void renderMatch(LiveMatch liveMatch) {
        if (liveMatch != null) {
            LiveMatch.I18N i18n = liveMatch.getI18N(this.site);
            if (i18n != null) {
                Column column = this.mainColumn;
                LiveMatch.OverviewData overviewData = i18n.getOverviewData();
                String gameTime = overviewData != null ? overviewData.getGameTime() : null;
                if (gameTime != null) {
                    // The game time may carry HTML markup, which fromHtml strips to plain text;
                    // with no game time, the header keeps its previous value.
                    column.setHeaderText(Html.fromHtml(gameTime).toString());
                }
                labels.setStringRowLabels(this.mainColumn, i18n.getTeam1Name(), i18n.getTeam2Name());
                return;
            }
            // Without localized data for the site, the column is left unchanged.
            return;
        }
        labels.clearColumn(this.mainColumn);
    }

    public static final class ScoreboardHelper {
        public final void clearColumn(Column column) {
            column.setRowLabels("", "");
            column.setHeaderText("");
        }

        public final void clearRowLabels(Column column) {
            column.setRowLabels("", "");
        }

        public final void clearServiceRow(Column column) {
            // Stores -1, the same value setServiceRow stores for a row of 0.
            column.setServiceRow(-1);
        }

        public final void setByteScores(Column column, byte team1Score, byte team2Score) {
            // Both zero gives "-" "-"; any non-zero value shows both numbers, for example 0 and 2
            // give "0" "2".
            if (team1Score == 0 && team2Score == 0) {
                setDashLabels(column);
            } else {
                setIntRowLabels(column, team1Score, team2Score);
            }
        }

        public final void setSingleDash(Column column) {
            column.setRowLabels("-");
        }

        public final void setDashLabels(Column column) {
            column.setRowLabels("-", "-");
        }

        public final void setByteRowLabels(Column column, byte team1Score, byte team2Score) {
            column.setRowLabels(String.valueOf((int) team1Score), String.valueOf((int) team2Score));
        }

        public final void setIntRowLabels(Column column, int team1Score, int team2Score) {
            column.setRowLabels(String.valueOf(team1Score), String.valueOf(team2Score));
        }

        public final void setSingleLabel(Column column, String label) {
            column.setRowLabels(label);
        }

        public final void setStringRowLabels(Column column, String team1Label, String team2Label) {
            column.setRowLabels(team1Label, team2Label);
        }

        // Service row is given 1-based and stored 0-based
        public final void setServiceRow(Column column, int row) {
            column.setServiceRow(row - 1);
        }
    }
}
