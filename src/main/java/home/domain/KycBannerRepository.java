package home.domain;

import melnotro.fw.Unit;
import melnotro.kw.Continuation;
import melnotro.lx.Flow;

/**
 * KycBannerFlowUseCase calls refresh once for every user state emission.
 */
public interface KycBannerRepository {
    public Flow observe();

    public Object refresh(Continuation<? super Unit> continuation);
}
