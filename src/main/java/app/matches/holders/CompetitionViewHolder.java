/*
 * Holds the icon and league label of one competition row and forces the row to a width given at
 * construction. bind fills the icon from the sport icon map and the label from the competition's
 * name map, looked up by the configured live locale.
 */
package app.matches.holders;

import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager;
import cz.pelvalin.fortuna.model.homepage.CompetitionDataWithIkonaApp;

import fortuna.core.config.data.Configuration;

import app.core.SportIconMap;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.HomepageBettingCompetitionBinding;

import java.util.Map;

public final class CompetitionViewHolder extends BaseViewHolder {
    public final HomepageBettingCompetitionBinding binding;
    public final ImageView iconView;
    public final TextView leagueText;

    public CompetitionViewHolder(HomepageBettingCompetitionBinding binding, int width) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
        this.binding = binding;
        ImageView icon = binding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "imageViewIcon");
        this.iconView = icon;
        TextView leagueText = binding.leagueText;
        Intrinsics.checkNotNullExpressionValue(leagueText, "textLeague");
        this.leagueText = leagueText;

        // Needs the root to already have layout params; the given width replaces whatever width
        // the layout declared, and requestLayout makes it apply.
        this.itemView.getLayoutParams().width = width;
        this.itemView.requestLayout();
    }

    public final void bind(CompetitionDataWithIkonaApp competitionDataWithIkonaApp) {
        String str = null;
        String competitionId = competitionDataWithIkonaApp != null ? competitionDataWithIkonaApp.getCompetitionId() : null;
        // A null item or null competition id only clears the label, so the icon keeps whatever the
        // row showed before.
        if (competitionId != null) {
            this.iconView.setImageResource(SportIconMap.INSTANCE.getSportIconResId(competitionDataWithIkonaApp.getIkonaApp()));
            TextView textView = this.leagueText;
            Map<String, String> competitionNames = competitionDataWithIkonaApp.getCompetitionNames();
            if (competitionNames != null) {
                Configuration configuration = ConfigurationManager.INSTANCE.getConfiguration();
                if (configuration != null) {
                    str = configuration.getLiveLocale();
                }
                // With names {"pl": "Liga"} and live locale "pl" the label reads "Liga"; a null
                // name map or a missing entry sets null text.
                str = competitionNames.get(str);
            }
            textView.setText(str);
            return;
        }
        this.leagueText.setText("");
    }
}
