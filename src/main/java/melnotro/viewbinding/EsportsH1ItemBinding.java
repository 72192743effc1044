/*
 * Wraps a RelativeLayout layout that holds two TextViews, found by the ids h1_textview and
 * textView_h1EventId. inflate builds the layout and passes it to bind, which checks both views in
 * that order. bind returns the binding or throws naming the first absent id.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;

public final class EsportsH1ItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView h1Text;

    @NonNull
    public final TextView eventIdText;

    public EsportsH1ItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView h1Text,
            @NonNull TextView eventIdText) {
        this.rootView = rootView;
        this.h1Text = h1Text;
        this.eventIdText = eventIdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EsportsH1ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated view itself, not the parent, reaches bind. Adding
        // to the parent is done manually below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_esports_h1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EsportsH1ItemBinding bind(@NonNull View rootView) {
        int id;
        missingId : {
            id = R.id.h1_textview;
            TextView h1Textview = ViewBindings.findChildViewById(rootView, id);
            if (h1Textview == null) {
                break missingId;
            }

            // eventIdText is filled from this id; the field name differs from the resource name.
            id = R.id.textView_h1EventId;
            TextView textViewH1EventId = ViewBindings.findChildViewById(rootView, id);
            if (textViewH1EventId == null) {
                break missingId;
            }

            // The cast of rootView happens only after both children are found.
            return new EsportsH1ItemBinding((RelativeLayout) rootView, h1Textview, textViewH1EventId);
        }
        // For example, if textView_h1EventId is missing but h1_textview exists, id is
        // R.id.textView_h1EventId and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
