/*
 * An exception that keeps the jalvedor messages from a failed submission together with the failure
 * that caused it, which becomes its cause.
 */
package fortuna.core.jalvedor.domain;

import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Carries the jalvedor messages the server returned along with the underlying failure.
 */
public final class SubmitFailedWithErrorMessages extends Exception {

    private final List<JalvedorMessage> errorMessages;

    public SubmitFailedWithErrorMessages(List errorMessages, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(errorMessages, "errorMessages");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.errorMessages = errorMessages;
    }

    /**
     * Returns the same list reference that was passed to the constructor.
     */
    public final List getErrorMessages() {
        return this.errorMessages;
    }
}
