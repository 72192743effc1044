/*
 * Contract for index-addressed carousel items: a suspend fetch, a per-index flow and a clear.
 */
package app.io;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CarouselSource {
    void clear();

    Object fetchItem(int i, Continuation continuation);

    Flow getItemFlow(int i);
}
