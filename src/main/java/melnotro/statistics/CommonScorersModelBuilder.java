/*
 * Chainable setters for a two-column player comparison: a name, goal count and team-name map per
 * column plus a text key, each returning the builder for further calls.
 */
package melnotro.statistics;

import java.util.Map;

/**
 * Builder class for model {@link StatisticsSportBestPlayerTwoColumnsHolderModel}
 */
public interface CommonScorersModelBuilder {
    CommonScorersModelBuilder key(CharSequence key);

    CommonScorersModelBuilder setPlayer1Name(String lastName);

    CommonScorersModelBuilder setPlayer2Name(String lastName);

    CommonScorersModelBuilder setGoals1(Integer goals);

    CommonScorersModelBuilder setGoals2(Integer goals);

    CommonScorersModelBuilder setTeam1Names(Map shortName);

    CommonScorersModelBuilder setTeam2Names(Map shortName);
}
