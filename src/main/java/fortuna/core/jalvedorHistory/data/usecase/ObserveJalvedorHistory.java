/*
 * Exposes the pager's result flow of jalvedor history.
 */
package fortuna.core.jalvedorHistory.data.usecase;

import app.jalvedor.data.JalvedorHistoryPager;
import app.result.Result2;
import fortuna.core.jalvedorHistory.model.JalvedorHistoryResult;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveJalvedorHistory {
    public static final int $stable = 8;

    private final JalvedorHistoryPager repository;

    public ObserveJalvedorHistory(JalvedorHistoryPager repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow<Result2<JalvedorHistoryResult>> invoke() {
        // distinctUntilChanged drops a result equal by equals to the one just before it, so
        // collectors see an emission only on change; non-adjacent repeats still pass.
        return FlowKt.distinctUntilChanged(repository.getResultFlow());
    }
}
