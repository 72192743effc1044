/*
 * Serves jalvedor history detail, detail-config and inspiration-count requests by forwarding each
 * call straight to the injected BHDetailService, adding no caching or mapping of its own.
 */
package fortuna.core.jalvedorHistory.data.repository;

import fortuna.core.jalvedorHistory.data.BHDetailResponseDto;

import melnotro.bhservice.BHDetailService;
import melnotro.bhrepository.BHDetailRepository;
import melnotro.bhconfig.BHDetailConfig;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BHDetailRepositoryImpl implements BHDetailRepository {

    private final BHDetailService service;
    public static final int $stable = 8;

    /**
     * A null service is rejected here, so each later call can delegate without further checks.
     */
    public BHDetailRepositoryImpl(BHDetailService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    @Override
    public Object getBHDetail(String id, Continuation<? super BHDetailResponseDto> $completion) {
        // The mask 2 tells the service's default-argument helper to use its own default for the
        // second parameter, so the null passed in that slot is ignored and only id is supplied.
        return BHDetailService.DefaultImpls.getBHDetail$default(this.service, id, null, $completion, 2, null);
    }

    @Override
    public Object getBHDetailConfig(Continuation<? super BHDetailConfig> $completion) {
        return this.service.getBHDetailConfig($completion);
    }

    @Override
    public Object getJalvedorInspirationCount(String pin, Continuation<? super String> $completion) {
        return this.service.getJalvedorInspirationCount(pin, $completion);
    }
}
