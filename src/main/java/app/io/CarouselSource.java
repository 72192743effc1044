package app.io;

import melnotro.kw.Continuation;
import melnotro.lx.Flow;

public interface CarouselSource {
    void clear();

    /**
     * Items are addressed by an int, and the result completes through the continuation.
     */
    Object fetchItem(int i, Continuation continuation);

    Flow getItemFlow(int i);
}
