/*
 * Builds the view holder for one page of a live-match screen and returns it as a
 * LiveMatchListener. createPage is the entry point: it stores the translations repository in a
 * static field, then dispatches on the page type to builders for a video stream, an audio stream,
 * a statistics tracker, a sport appendix or a sport scoreboard. The appendix and scoreboard
 * builders switch on the match's sport string, and on the esport type for PROGAMING. They inflate
 * the transparent or opaque variant of that sport's layout without attaching it, and pass the view
 * and the stored repository to the board's constructor. Any builder that reads the repository
 * throws unless a non-null one was stored earlier.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cz.pelvalin.fortuna.adapters.statistics.StatisticsBoard;
import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.adapters.LiveMatchSource;
import melnotro.callbacks3.ToggleListener;
import melnotro.scoreboard.AmericanFootballScoreboard;
import melnotro.scoreboard.BadmintonScoreboard;
import melnotro.scoreboard.BaseballScoreboard;
import melnotro.scoreboard.BaseballScoreboard2;
import melnotro.scoreboard.BasketballScoreboard;
import melnotro.scoreboard.BasketballThreeScoreboard;
import melnotro.scoreboard.BeachFootballScoreboard;
import melnotro.scoreboard.BeachVolleyballScoreboard;
import melnotro.scoreboard.BiathlonScoreboard;
import melnotro.scoreboard.CsgoScoreboard;
import melnotro.scoreboard.CurlingScoreboard;
import melnotro.scoreboard.DartsScoreboard;
import melnotro.scoreboard.FloorballScoreboard;
import melnotro.scoreboard.FootballScoreboard;
import melnotro.scoreboard.FutsalScoreboard;
import melnotro.scoreboard.HandballScoreboard;
import melnotro.scoreboard.HockeyScoreboard;
import melnotro.scoreboard.InlineHockeyScoreboard;
import melnotro.scoreboard.MmaScoreboard;
import melnotro.scoreboard.MobaScoreboard;
import melnotro.scoreboard.MobaScoreboard2;
import melnotro.scoreboard.RugbyScoreboard;
import melnotro.scoreboard.ScoreboardBase;
import melnotro.scoreboard.SnookerScoreboard;
import melnotro.scoreboard.TableTennisScoreboard;
import melnotro.scoreboard.TennisAppendix;
import melnotro.scoreboard.TennisScoreboard;
import melnotro.scoreboard.VolleyballScoreboard;
import melnotro.scoreboard.VolleyballScoreboard2;
import melnotro.scoreboard.WaterPoloScoreboard;
import melnotro.streamboard.StreamBoardHolder;
import melnotro.viewbinding.AudioStreamBinding;
import melnotro.viewbinding.StreamBoardBinding;

public final class ScoreboardFactory {

    /**
     * Static and shared by every caller. Each createPage call overwrites it, so boards built
     * afterwards get the repository from the most recent call.
     */
    public static TranslationsRepository translationsManager;
    /**
     * Single shared instance; the class holds no per-instance state, only the static repository.
     */
    public static final ScoreboardFactory INSTANCE = new ScoreboardFactory();

    /**
     * Only TENNIS, BASEBALL, VOLLEYBALL, and PROGAMING with DOTA or LOL, have an appendix. A null
     * match, any other sport, or any other esport type throws IllegalStateException, with no
     * generic fallback. A null sport string makes the switch throw NullPointerException first.
     */
    public final LiveMatchSource.LiveMatchListener createAppendix(ViewGroup group, LiveMatch match,
            boolean transparent) {
        if (match != null) {
            String sport = match.getSport();
            ScoreboardBase appendix = null;
            switch (sport) {
                case "TENNIS":
                    // Example: a TENNIS match with transparent true inflates
                    // scoreboard_tennis_appendix_transparent and wraps it in TennisAppendix with
                    // the stored repository.
                    appendix = new TennisAppendix(
                            inflate(group, transparent ? R.layout.scoreboard_tennis_appendix_transparent
                                    : R.layout.scoreboard_tennis_appendix),
                            requireTranslationsManager());
                    break;
                case "BASEBALL":
                    // The baseball and volleyball appendices use BaseballScoreboard and
                    // VolleyballScoreboard with appendix layouts. The full scoreboards in
                    // createScoreboard use BaseballScoreboard2 and VolleyballScoreboard2 instead.
                    appendix = new BaseballScoreboard(
                            inflate(group, transparent ? R.layout.scoreboard_baseball_appendix_transparent
                                    : R.layout.scoreboard_baseball_appendix),
                            requireTranslationsManager());
                    break;
                case "VOLLEYBALL":
                    appendix = new VolleyballScoreboard(
                            inflate(group, transparent ? R.layout.scoreboard_volleyball_appendix_transparent
                                    : R.layout.scoreboard_volleyball_appendix),
                            requireTranslationsManager());
                    break;
                case "PROGAMING": {
                    String esportType = match.getEsportType();
                    // The constant is compared first, so a null esport type leaves appendix null
                    // and reaches the IllegalStateException rather than a NullPointerException.
                    // Example: PROGAMING with CSGO also throws.
                    if ("DOTA".equals(esportType) || "LOL".equals(esportType)) {
                        appendix = new MobaScoreboard(
                                inflate(group, transparent ? R.layout.scoreboard_moba_appendix_transparent
                                        : R.layout.scoreboard_moba_appendix),
                                requireTranslationsManager());
                    }
                    break;
                }
                default:
                    break;
            }
            // Only a built appendix leaves the method. Unmatched sports and esport types fall
            // through to the throw below.
            if (appendix != null) {
                return appendix;
            }
        }
        throw new IllegalStateException("Illegal sport appendix");
    }

    /**
     * Uses no translations repository, so it works even if none has been stored.
     */
    public final LiveMatchSource.LiveMatchListener createAudioStream(ViewGroup group) {
        // Passing the container with attachToParent false gives the root view the container's
        // layout params without adding it to the container.
        AudioStreamBinding binding = AudioStreamBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
        return new StreamBoardHolder.AudioStreamHolder(binding);
    }

    /**
     * pageType picks the builder. match is read only for APPENDIX and SCOREBOARD,
     * statisticViewListener only for MATCH_TRACKER, and transparent only for the two sport-board
     * pages. A null or unknown page type throws IllegalArgumentException.
     */
    public final LiveMatchSource.LiveMatchListener createPage(ViewGroup container, String pageType, LiveMatch match,
            TranslationsRepository translationsManager, ToggleListener statisticViewListener, boolean transparent) {
        // Kept for the board builders, which read it on every call
        ScoreboardFactory.translationsManager = translationsManager;
        // Checked first because switching on a null String throws NullPointerException, which
        // would bypass the IllegalArgumentException below.
        if (pageType != null) {
            switch (pageType) {
                case "STREAM":
                    return createStream(container);
                case "MATCH_TRACKER":
                    return createMatchTracker(container, statisticViewListener);
                case "AUDIO_STREAM":
                    return createAudioStream(container);
                case "APPENDIX":
                    return createAppendix(container, match, transparent);
                case "SCOREBOARD":
                    return createScoreboard(container, match, transparent);
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Wrong page type!");
    }

    /**
     * Unlike createAppendix, any non-null match with a non-null sport gets a board. Unknown
     * sports, and PROGAMING matches with a missing or unsupported esport type, fall back to the
     * generic layout. A null match throws IllegalStateException.
     */
    public final LiveMatchSource.LiveMatchListener createScoreboard(ViewGroup group, LiveMatch match,
            boolean transparent) {
        if (match == null) {
            throw new IllegalStateException("Illegal sport type");
        }
        String sport = match.getSport();
        // Example: HOCKEY with transparent false inflates scoreboard_hockey and passes it, with
        // the stored repository, to HockeyScoreboard. A null sport string makes this switch throw
        // NullPointerException.
        switch (sport) {
            case "INLINE_HOCKEY":
                return new InlineHockeyScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_inline_hockey_transparent
                                : R.layout.scoreboard_inline_hockey),
                        requireTranslationsManager());
            case "TABLE_TENNIS":
                return new TableTennisScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_table_tennis_transparent
                                : R.layout.scoreboard_table_tennis),
                        requireTranslationsManager());
            case "TENNIS":
                return new TennisScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_tennis_transparent
                                : R.layout.scoreboard_tennis),
                        requireTranslationsManager());
            case "WATER_POLO":
                return new WaterPoloScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_water_polo_transparent
                                : R.layout.scoreboard_water_polo),
                        requireTranslationsManager());
            case "SNOOKER":
                return new SnookerScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_snooker_transparent
                                : R.layout.scoreboard_snooker),
                        requireTranslationsManager());
            // Both rugby codes share one board class and layout pair.
            case "RUGBY_UNION":
            case "RUGBY_LEAGUE":
                return new RugbyScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_rugby_transparent
                                : R.layout.scoreboard_rugby),
                        requireTranslationsManager());
            case "BASEBALL":
                return new BaseballScoreboard2(
                        inflate(group, transparent ? R.layout.scoreboard_baseball_transparent
                                : R.layout.scoreboard_baseball),
                        requireTranslationsManager());
            // Two spellings of the three-a-side basketball sport string map to the same board.
            case "BASKETBALL3X3":
            case "BASKETBALL_3_X_3":
                return new BasketballThreeScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_basketball_3x3_transparent
                                : R.layout.scoreboard_basketball_3x3),
                        requireTranslationsManager());
            case "VOLLEYBALL":
                return new VolleyballScoreboard2(
                        inflate(group, transparent ? R.layout.scoreboard_volleyball_transparent
                                : R.layout.scoreboard_volleyball),
                        requireTranslationsManager());
            case "MMA":
                return new MmaScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_mma_transparent
                                : R.layout.scoreboard_mma),
                        requireTranslationsManager());
            case "DARTS":
                return new DartsScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_darts_transparent
                                : R.layout.scoreboard_darts),
                        requireTranslationsManager());
            case "BADMINTON":
                return new BadmintonScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_badminton_transparent
                                : R.layout.scoreboard_badminton),
                        requireTranslationsManager());
            case "HANDBALL":
                return new HandballScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_handball_transparent
                                : R.layout.scoreboard_handball),
                        requireTranslationsManager());
            case "FLOORBALL":
                return new FloorballScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_floorball_transparent
                                : R.layout.scoreboard_floorball),
                        requireTranslationsManager());
            case "FOOTBALL":
                return new FootballScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_football_transparent
                                : R.layout.scoreboard_football),
                        requireTranslationsManager());
            case "BASKETBALL":
                return new BasketballScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_basketball_transparent
                                : R.layout.scoreboard_basketball),
                        requireTranslationsManager());
            case "BIATHLON":
                return new BiathlonScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_biathlon_transparent
                                : R.layout.scoreboard_biathlon),
                        requireTranslationsManager());
            case "BEACH_VOLLEYBALL":
                return new BeachVolleyballScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_beach_volleyball_transparent
                                : R.layout.scoreboard_beach_volleyball),
                        requireTranslationsManager());
            case "PROGAMING": {
                // Example: LOL or DOTA gives MobaScoreboard2, and CSGO or RAINBOW_6 gives
                // CsgoScoreboard. A null or any other esport type reaches the generic board.
                String esportType = match.getEsportType();
                if (esportType != null) {
                    switch (esportType) {
                        case "LOL":
                        case "DOTA":
                            return new MobaScoreboard2(
                                    inflate(group, transparent ? R.layout.scoreboard_moba_transparent
                                            : R.layout.scoreboard_moba),
                                    requireTranslationsManager());
                        case "CSGO":
                        case "RAINBOW_6":
                            return new CsgoScoreboard(
                                    inflate(group, transparent ? R.layout.scoreboard_csgo_transparent
                                            : R.layout.scoreboard_csgo),
                                    requireTranslationsManager());
                        default:
                            break;
                    }
                }
                // Breaks rather than returns or throws, so unmatched esports continue to the
                // generic fallback after the switch.
                break;
            }
            case "CURLING":
                return new CurlingScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_curling_transparent
                                : R.layout.scoreboard_curling),
                        requireTranslationsManager());
            case "BEACH_FOOTBALL":
                return new BeachFootballScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_beach_football_transparent
                                : R.layout.scoreboard_beach_football),
                        requireTranslationsManager());
            case "AMERICAN_FOOTBALL":
                return new AmericanFootballScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_american_football_transparent
                                : R.layout.scoreboard_american_football),
                        requireTranslationsManager());
            case "FUTSAL":
                return new FutsalScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_futsal_transparent
                                : R.layout.scoreboard_futsal),
                        requireTranslationsManager());
            case "HOCKEY":
                return new HockeyScoreboard(
                        inflate(group, transparent ? R.layout.scoreboard_hockey_transparent
                                : R.layout.scoreboard_hockey),
                        requireTranslationsManager());
            default:
                break;
        }
        // Sports and esports without a dedicated board get the generic one
        View view = inflate(group, transparent ? R.layout.scoreboard_generic_transparent
                : R.layout.scoreboard_generic);
        // The generic board receives no translations repository and passes the literal SCOREBOARD
        // as its second argument. Unlike the other sport boards, it therefore does not throw when
        // no repository has been stored.
        return new ScoreboardBase(view, "SCOREBOARD");
    }

    /**
     * Inflates the statistics layout unattached, then hands it to StatisticsBoard with the stored
     * repository and the toggle listener. Throws IllegalStateException if no repository has been
     * stored.
     */
    public final LiveMatchSource.LiveMatchListener createMatchTracker(ViewGroup container,
            ToggleListener statisticViewListener) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_statistics, container, false);
        return new StatisticsBoard(view, requireTranslationsManager(), statisticViewListener);
    }

    /**
     * Video counterpart of createAudioStream, built from a view binding and likewise independent
     * of the translations repository.
     */
    public final LiveMatchSource.LiveMatchListener createStream(ViewGroup group) {
        StreamBoardBinding binding = StreamBoardBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
        return new StreamBoardHolder.VideoStreamHolder(binding);
    }

    /**
     * Uses the group's context for the inflater and the group for layout params, but does not add
     * the view to the group.
     */
    private static View inflate(ViewGroup group, int layoutId) {
        return LayoutInflater.from(group.getContext()).inflate(layoutId, group, false);
    }

    // translationsManager is only assigned in createPage
    private static TranslationsRepository requireTranslationsManager() {
        // Also throws when createPage was called with a null repository, because that call stores
        // the null.
        if (translationsManager == null) {
            throw new IllegalStateException("lateinit property translationsManager has not been initialized");
        }
        return translationsManager;
    }
}
