/*
 * Binds the ticket check layout's inflated root to typed view references. bind looks up the one
 * required child by id and passes it, with the root cast to FrameLayout, to the private
 * constructor. getRoot returns that root. Because the constructor is private, bind is the only way
 * to get a binding.
 */
package melnotro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_ticket_check layout: the container of the scanner or the typed check, and
 * the loading indicator over it.
 */
public final class FragmentTicketCheckBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBarLoading;

    private FragmentTicketCheckBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBarLoading) {
        this.rootView = rootView;
        this.progressBarLoading = progressBarLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTicketCheckBinding bind(@NonNull View rootView) {
        int id = R.id.progressBar_loading;
        ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
        // A missing progress bar stops binding at once, with its resource name in the message,
        // instead of leaving null in a field marked NonNull.
        if (progressBarLoading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new FragmentTicketCheckBinding((FrameLayout) rootView, progressBarLoading);
    }
}
