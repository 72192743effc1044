/*
 * Abstract base whose subclasses must supply asJob, returning an instance of this same base type;
 * both constructors do nothing.
 */
package melnotro.coroutines;

import kotlinx.coroutines.JobSupport;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.g;

public abstract class CoroutineJobBase extends j1 implements g {
    public CoroutineJobBase() {
    }

    public CoroutineJobBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract CoroutineJobBase asJob();
}
