/*
 * Keeps KYC banners in step with the user by collecting the user state flow and, for each state,
 * suspending until the banner repository has refreshed. The state value itself is never read, so
 * it acts only as a trigger. The call returns only when the user state flow ends or the coroutine
 * is cancelled.
 */
package home.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import melnotro.state2.UserState;
import melnotro.userstate.UserStateRepository;
import kotlin.jvm.internal.Intrinsics;

public final class KycBannerFlowUseCase {
    public final KycBannerRepository kycBannerRepository;
    public final UserStateRepository userRepository;

    public KycBannerFlowUseCase(UserStateRepository userStateRepository, KycBannerRepository bannerRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userRepository");
        Intrinsics.checkNotNullParameter(bannerRepository, "kycBannerRepository");
        this.userRepository = userStateRepository;
        this.kycBannerRepository = bannerRepository;
    }

    public final Object collectKycBanners(Continuation<? super Unit> continuation) {
        Object suspended;
        // Every emitted user state triggers a banner refresh.
        Object collect = this.userRepository.observeDefaultState().collect(new FlowCollector() {
            // Refreshes run one after another. The flow does not deliver the next state until this
            // refresh finishes, so a slow refresh delays later ones.
            public final Object refreshBanners(UserState userState, Continuation continuation) {
                Object suspended;
                Object refresh = KycBannerFlowUseCase.this.kycBannerRepository.refresh(continuation);
                suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return refresh == suspended ? refresh : Unit.INSTANCE;
            }

            @Override
            public Object emit(Object userState, Continuation continuation) {
                return refreshBanners((UserState) userState, continuation);
            }
        }, continuation);
        suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return collect == suspended ? collect : Unit.INSTANCE;
    }
}
