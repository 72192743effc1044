/*
 * Declares what a scoreboard container exposes to callers: title and subtitle text, visibility,
 * loading, expanded and enabled states, per-tab visibility, the shown live match and its content
 * source, a stream token, and refresh and dismissal.
 */
package cz.pelvalin.fortuna.view;

import androidx.viewpager.widget.ViewPager;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.model.ufc.UfcStreamAuthToken;

import melnotro.adapters.LiveMatchSource;

public interface ScoreboardHost {
    public void setTitle(String title);

    public boolean isLive();

    public void setVisible(boolean visible);

    public void showMatch(LiveMatch match);

    public void setSubtitle(String subtitle);

    public void setLoading(boolean loading);

    public void setPager(ViewPager pager);

    public void setExpanded(boolean expanded);

    public void refresh();

    public void setEnabled(boolean enabled);

    public String getMatchId();

    public ScoreboardToolbarContent.ScoreboardViewState getViewState();

    /**
     * Takes the visibility flag first and the tab position second.
     */
    public void setTabVisible(boolean visible, int position);

    public LiveMatchSource getContent();

    public void dismiss();

    public void setStreamToken(UfcStreamAuthToken token);

}
