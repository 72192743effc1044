/*
 * Forwards both detail requests to the JalvedorDetailRepository unchanged and adds no logic of its
 * own. Results, suspension and errors all come from the repository, and the constructor throws at
 * once if the repository is null.
 */
package app.jalvedor.history;

import app.jalvedor.data.JalvedorDetailRepository;
import fortuna.core.jalvedorHistory.data.JalvedorDetailResponseDto;
import melnotro.jalvedor3.CombinedJalvedorHistoryDetailConfig;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorDetailUseCase {
    public final JalvedorDetailRepository repository;

    public JalvedorDetailUseCase(JalvedorDetailRepository jalvedorDetailRepository) {
        Intrinsics.checkNotNullParameter(jalvedorDetailRepository, "repository");
        this.repository = jalvedorDetailRepository;
    }

    /**
     * Returns whatever the repository returns, which is either the config or the coroutine
     * suspension marker, and passes the caller's continuation through untouched.
     */
    public final Object getDetailConfig(Continuation<? super CombinedJalvedorHistoryDetailConfig> continuation) {
        return this.repository.getJalvedorDetailConfig(continuation);
    }

    public final Object getHistoryDetail(String jalvedorId, Continuation<? super JalvedorDetailResponseDto> continuation) {
        return this.repository.getJalvedorHistoryDetail(jalvedorId, continuation);
    }
}
