/*
 * Lazily creates and caches a view binding tied to an owner's lifecycle, which subclasses supply
 * along with the rule deciding when caching is allowed. The binder runs on a cache miss; the
 * result is cached and a destroy observer registered only if canBind accepts the current lifecycle
 * state. The cache is cleared by a Runnable posted to the main handler, either on ON_DESTROY or
 * when binding is refused. Between the post and its execution, the stale value is still returned.
 */
package fortuna.core.ui.viewbinding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import melnotro.delegate.MainHandler;
import kotlin.properties.ReadOnlyProperty;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.reflect.KProperty;

public abstract class LifecycleViewBindingDelegate implements ReadOnlyProperty {
    /**
     * Shared between getValue, which fills it, and the posted clear, which nulls it.
     */
    public Object cachedValue;
    public final Function1 binder;

    public LifecycleViewBindingDelegate(Function1 binder) {
        this.binder = binder;
    }

    /**
     * Static entry the observer uses; it posts the clear rather than nulling the cache
     * immediately.
     */
    public static final void resetDelegate(LifecycleViewBindingDelegate delegate) {
        delegate.scheduleClear();
    }

    public static final void resetDelegate$lambda$0(LifecycleViewBindingDelegate this$0) {
        this$0.cachedValue = null;
    }

    // Drops the cached binding on the main thread.
    public final void scheduleClear() {
        MainHandler.get().post(new Runnable() {
            @Override
            public final void run() {
                LifecycleViewBindingDelegate.resetDelegate$lambda$0(LifecycleViewBindingDelegate.this);
            }
        });
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        // A cached binding short-circuits everything, so the binder and observer registration run
        // once per cache fill.
        Object cached = this.cachedValue;
        if (cached != null) {
            return cached;
        }
        final Lifecycle lifecycle = getOwner(thisRef).getLifecycle();
        // The binder runs before canBind is checked, so a refused state still yields a fresh,
        // uncached binding. Each call in that state therefore rebinds.
        Object binding = this.binder.invoke(thisRef);
        if (canBind(thisRef, lifecycle.getCurrentState())) {
            // A new observer is added each time the cache is filled; it later removes itself, so
            // after a destroy and refill only one stays registered.
            lifecycle.addObserver(new DestroyObserver());
            this.cachedValue = binding;
        } else {
            // Clears any value already cached by an earlier call rather than leaving it behind the
            // refused binding.
            scheduleClear();
        }
        return binding;
    }

    public abstract boolean canBind(Object thisRef, Lifecycle.State state);

    public abstract LifecycleOwner getOwner(Object thisRef);

    public final class DestroyObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final void onDestroy(LifecycleOwner owner) {
            LifecycleViewBindingDelegate.resetDelegate(LifecycleViewBindingDelegate.this);
            owner.getLifecycle().removeObserver(this);
        }
    }
}
