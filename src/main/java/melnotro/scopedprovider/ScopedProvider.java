package melnotro.scopedprovider;

import melnotro.provider.Provider;

/**
 * Caches the value returned by a delegate after it is first accessed.
 */
public final class ScopedProvider implements Provider {

    /**
     * Sentinel that no delegate result can be, not even null, so a cached null still counts as
     * initialized.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * The delegate, cleared once the value has been cached.
     */
    public volatile Provider delegate;

    /**
     * The cached value, or else the {@linkplain #UNINITIALIZED uninitialized marker}.
     */
    public volatile Object cachedValue = UNINITIALIZED;

    public ScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps {@code provider} so that it caches the value the first time it is requested. If {@code
     * provider} is already a {@link ScopedProvider} then it is returned directly.
     *
     * @param provider delegate provider
     * @return a new wrapper around provider, or provider if it is already a ScopedProvider
     */
    public static Provider wrap(Provider provider) {
        Checks.requireNotNull(provider);
        // An existing wrapper already caches, so wrapping it again would only add a second layer
        // of locking.
        if (provider instanceof ScopedProvider) {
            return provider;
        } else {
            return new ScopedProvider(provider);
        }
    }

    @SuppressWarnings("ReferenceEquality")
    public static Object checkRecursiveResult(Object previouslyCachedValue, Object result) {
        // If we reach here recursively we may have two different results, because the provider may
        // have created multiple instances. To keep returning the same value, we must throw.
        if (previouslyCachedValue != UNINITIALIZED) {
            // Compares by identity, not equals, because callers rely on getting the same instance
            // every time.
            if (previouslyCachedValue != result) {
                throw new IllegalStateException(
                        "Scoped provider was invoked recursively returning "
                                + "different results: "
                                + previouslyCachedValue
                                + " & "
                                + result
                                + ". This is likely "
                                + "due to a circular dependency.");
            }
        }
        return result;
    }

    @Override
    public Object get() {
        // The volatile field is read once without the lock, so calls after initialization never
        // synchronize.
        Object result = cachedValue;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock because another thread may have cached a value since the
                // unlocked check.
                result = cachedValue;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // cachedValue is only set here if delegate.get() re-entered this provider on
                    // the same thread, since the monitor is reentrant. In that case both results
                    // must be the same instance.
                    cachedValue = checkRecursiveResult(cachedValue, result);
                    // Released so the delegate can be collected; get never uses it once
                    // cachedValue is set.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
