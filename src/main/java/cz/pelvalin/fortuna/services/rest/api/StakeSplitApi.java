/*
 * Fetches the stake distribution for a set of selections in a currency through one suspending
 * call. Its path and query names come from interface constants, which a nested holder reached
 * through Companion repeats.
 */
package cz.pelvalin.fortuna.services.rest.api;

import fortuna.core.stakeSplit.StakeDistributionEntriesResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StakeSplitApi {
    /**
     * With encoded = true, Retrofit sends selectionIds without percent-encoding it, so any
     * separators or reserved characters the caller includes reach the URL unchanged. currency is
     * encoded as usual, and a null currency drops that parameter.
     */
    @GET(STAKE_SPLIT_PATH)
    Object getStakeSplitData(
            @Query(value = SELECTION_IDS_QUERY, encoded = true) String selectionIds,
            @Query(CURRENCY_QUERY) String currency,
            Continuation<? super Response<StakeDistributionEntriesResponse>> continuation
    );


    String
            STAKE_SPLIT_PATH = "lia/api/latest/liability/stakeDistribution",
            SELECTION_IDS_QUERY = "selectionIds",
            CURRENCY_QUERY = "currency";

    final class StakeSplitApiConstants {
        static final StakeSplitApiConstants $$INSTANCE = new StakeSplitApiConstants();
        public static final String
                STAKE_SPLIT_PATH = StakeSplitApi.STAKE_SPLIT_PATH,
                SELECTION_IDS_QUERY = StakeSplitApi.SELECTION_IDS_QUERY,
                CURRENCY_QUERY = StakeSplitApi.CURRENCY_QUERY;

        private StakeSplitApiConstants() {}
    }

    StakeSplitApiConstants Companion = StakeSplitApiConstants.$$INSTANCE;
}
