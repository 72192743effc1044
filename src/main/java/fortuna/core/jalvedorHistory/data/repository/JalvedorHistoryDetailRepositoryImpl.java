package fortuna.core.jalvedorHistory.data.repository;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;

import app.jalvedor.filters.JalvedorHistoryApi2;
import app.jalvedor.data.JalvedorDetailRepository;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards jalvedor detail requests to the API service unchanged, with no caching or mapping in
 * between.
 */
public final class JalvedorHistoryDetailRepositoryImpl implements JalvedorDetailRepository {
    public static final int $stable = 8;
    private final JalvedorHistoryApi2 service;


    public JalvedorHistoryDetailRepositoryImpl(JalvedorHistoryApi2 service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;

    }

    @Override
    public Object getJalvedorDetailConfig(Continuation continuation) {
        return service.getJalvedorDetailConfig(continuation);
    }

    /**
     * Asked for with the default source, an online sportsbook (SB) ticket.
     */
    @Override
    public Object getJalvedorHistoryDetail(String jalvedorId, Continuation continuation) {
        return service.getJalvedorDetail(jalvedorId, JalvedorDetailSourceDto.SB, continuation);
    }
}
