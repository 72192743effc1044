/*
 * Supplies KYC banner data as a flow and refreshes it through a suspending call.
 */
package home.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface KycBannerRepository {
    public Flow<fortuna.feature.home.model.KycBannerData> observe();

    public Object refresh(Continuation<? super Unit> continuation);
}
