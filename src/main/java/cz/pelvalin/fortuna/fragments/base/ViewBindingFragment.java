/*
 * Inflates a fragment's view through a binding factory that each subclass supplies. It keeps the
 * binding only between onCreateView and onDestroyView, and gives checked and nullable access to it
 * within that window.
 */
package cz.pelvalin.fortuna.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fortuna.core.log.FortunaLogger;

import androidx.viewbinding.ViewBinding;
import melnotro.logging.Logger2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract base class for fragments that use ViewBinding.
 *
 * @param <VB> a subclass of ViewBinding
 */
@Deprecated
public abstract class ViewBindingFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    /**
     * Called with the inflater, the parent container and false, so the view is expected to be
     * built without being attached; the result is cast to VB unchecked.
     */
    public abstract Function3 getBindingInflater();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Logger2.DefaultImpls.debug(FortunaLogger.INSTANCE, "I am fragment named " + getClass().getSimpleName(), null, 2, null);
        binding = (VB) getBindingInflater().invoke(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped once the view is torn down so the fragment does not hold the old view tree;
        // getBinding throws from here until the next onCreateView.
        this.binding = null;
    }

    /**
     * Throws IllegalArgumentException outside the view lifetime; callbacks that may run after
     * onDestroyView should use getBindingOrNull instead.
     */
    public final VB getBinding() {
        VB vb = this.binding;
        if (vb == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return vb;
    }

    public final VB getBindingOrNull() {
        return this.binding;
    }
}
