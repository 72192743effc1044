/*
 * Declares the chained key and match result calls, implemented by TennisMatchInfoHolderModel
 * returning itself.
 */
package melnotro.statistics;

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult;

public interface TennisMatchInfoModelBuilder {
    TennisMatchInfoModelBuilder key(CharSequence charSequence);

    TennisMatchInfoModelBuilder setResult(TennisMatchInfoResult tennisMatchInfoResult);
}
