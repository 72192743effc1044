package fortuna.core.jalvedorHistory.data.repository;

import fortuna.core.jalvedorHistory.data.JalvedorDetailResponseDto;

import melnotro.api.JalvedorHistoryApi;
import app.jalvedor.data.JalvedorDetailRepository;
import melnotro.jalvedor3.CombinedJalvedorHistoryDetailConfig;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards jalvedor detail requests to the API service unchanged, with no caching or mapping in
 * between.
 */
public final class JalvedorHistoryDetailRepositoryImpl implements JalvedorDetailRepository {
    public static final int $stable = 8;
    private final JalvedorHistoryApi service;


    public JalvedorHistoryDetailRepositoryImpl(JalvedorHistoryApi service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;

    }

    @Override
    public Object getJalvedorDetailConfig(Continuation<? super CombinedJalvedorHistoryDetailConfig> continuation) {
        return service.getJalvedorDetailConfig(continuation);
    }

    /**
     * The null second argument is ignored because mask bit 2 is set; the trailing null is the
     * default-call marker.
     */
    @Override
    public Object getJalvedorHistoryDetail(String jalvedorId, Continuation<? super JalvedorDetailResponseDto> continuation) {
        // Mask 2 leaves the second argument at its default value
        return JalvedorHistoryApi.DefaultImpls.getJalvedorHistoryDetail$default(service, jalvedorId, null, continuation, 2, null);
    }
}
