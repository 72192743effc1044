/*
 * Static helpers that read a value out of a Result2 and convert an ApiState into a Result2.
 */
package app.result;

import melnotro.result.ApiState;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class ResultKt {
    /**
     * A Failure yields the fallback. A Success yields its value, even when that value is null. Any
     * other Result2 implementation reaches the throw.
     */
    public static final <T> T getOrDefault(Result2<? extends T> result2, T obj) {
        Intrinsics.checkNotNullParameter(result2, "<this>");
        if (result2 instanceof Result2.Failure) {
            return obj;
        }
        if (result2 instanceof Result2.Success) {
            return ((Result2.Success<? extends T>) result2).getValue();
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final <T> T getOrNull(Result2<? extends T> result2) {
        Intrinsics.checkNotNullParameter(result2, "<this>");
        // Passes null as the fallback, so a null return cannot tell a Failure apart from a Success
        // that holds null.
        return getOrDefault(result2, null);
    }

    public static final <T> Result2<T> toResult(ApiState<T> apiState) {
        Intrinsics.checkNotNullParameter(apiState, "<this>");
        // Data becomes a Success. Loading and Empty both become Failures that carry an
        // IllegalStateException.
        if (apiState instanceof ApiState.Data) {
            return new Result2.Success(((ApiState.Data) apiState).getContent());
        } else if (apiState instanceof ApiState.Loading) {
            return new Result2.Failure(new IllegalStateException("Data is empty"));
        } else if (apiState instanceof ApiState.Error) {
            // A throwable is wrapped as the cause of a new Exception. Without one, the state's
            // message is used, and a null message becomes an empty one, so the Failure always
            // holds an exception.
            Throwable throwable = ((ApiState.Error) apiState).getThrowable();
            Exception exception = null;
            if (throwable != null) {
                exception = new Exception(throwable);
            }
            if (exception == null) {
                String message = apiState.getMessage();
                if (message == null) {
                    message = "";
                }
                exception = new RuntimeException(message);
            }
            return new Result2.Failure(exception);
        } else if (apiState instanceof ApiState.Empty) {
            return new Result2.Failure(new IllegalStateException("Data is loading"));
        } else {
            // Reached by any ApiState subtype not listed above.
            throw new NoWhenBranchMatchedException();
        }
    }
}
