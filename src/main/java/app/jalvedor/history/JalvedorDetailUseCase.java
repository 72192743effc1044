package app.jalvedor.history;

import app.jalvedor.data.JalvedorDetailRepository;

import melnotro.kw.c;
import melnotro.uw.m;

/**
 * Passes each call straight to the repository with no extra logic, so arguments and results go
 * through unchanged.
 */
public final class JalvedorDetailUseCase {
    public final JalvedorDetailRepository repository;

    public JalvedorDetailUseCase(JalvedorDetailRepository jalvedorDetailRepository) {
        m.l(jalvedorDetailRepository, "repository");
        this.repository = jalvedorDetailRepository;
    }

    public final Object getDetailConfig(c continuation) {
        return this.repository.getJalvedorDetailConfig(continuation);
    }

    public final Object getHistoryDetail(String jalvedorId, c continuation) {
        return this.repository.getJalvedorHistoryDetail(jalvedorId, continuation);
    }
}
