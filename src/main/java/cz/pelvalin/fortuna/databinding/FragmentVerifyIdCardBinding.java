/*
 * Binds the ID-card verification layout: a title and help button grouped in a nested Toolbar
 * holder, headings, front and back scan buttons, a selected row for each side with its text and
 * delete icon, and upload and help buttons. inflate builds the view tree and passes its root to
 * bind. bind looks every view up by id from one table and hands the results to the constructor as
 * an array. The constructor's indices depend on the order of that id table, so both must change
 * together.
 */
package cz.pelvalin.fortuna.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.widgets.Label;

/**
 * Views of the fragment_verify_id_card layout.
 */
public final class FragmentVerifyIdCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final Label labelFrontScanButton;

    @NonNull
    public final Label labelBackScanButton;

    @NonNull
    public final RelativeLayout layoutFrontScanSelected;

    @NonNull
    public final RelativeLayout layoutBackScanSelected;

    @NonNull
    public final TextView textViewFrontScanSelected;

    @NonNull
    public final TextView textViewBackScanSelected;

    @NonNull
    public final ImageView imageViewFrontScanSelectedDelete;

    @NonNull
    public final ImageView imageViewBackScanSelectedDelete;

    @NonNull
    public final Button btnUpload;

    @NonNull
    public final Button btnHelp;

    /**
     * The screen's own top bar: its title and its help button.
     */
    public static final class Toolbar {
        @NonNull
        public final TextView textViewToolbarTitle;

        @NonNull
        public final Button btnToolbarHelp;

        Toolbar(@NonNull TextView textViewToolbarTitle, @NonNull Button btnToolbarHelp) {
            this.textViewToolbarTitle = textViewToolbarTitle;
            this.btnToolbarHelp = btnToolbarHelp;
        }
    }

    /**
     * views holds one found view per entry of the id table in bind, in the same order: slots 0 and
     * 1 go to the toolbar holder and slots 2 to 13 to the fields below. Inserting an id in the
     * table shifts every later slot, so these casts would then pick the wrong view or throw
     * ClassCastException.
     */
    private FragmentVerifyIdCardBinding(@NonNull RelativeLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.toolbar = new Toolbar((TextView) views[0], (Button) views[1]);
        this.textViewTitle = (TextView) views[2];
        this.textViewSubtitle = (TextView) views[3];
        this.labelFrontScanButton = (Label) views[4];
        this.labelBackScanButton = (Label) views[5];
        this.layoutFrontScanSelected = (RelativeLayout) views[6];
        this.layoutBackScanSelected = (RelativeLayout) views[7];
        this.textViewFrontScanSelected = (TextView) views[8];
        this.textViewBackScanSelected = (TextView) views[9];
        this.imageViewFrontScanSelectedDelete = (ImageView) views[10];
        this.imageViewBackScanSelectedDelete = (ImageView) views[11];
        this.btnUpload = (Button) views[12];
        this.btnHelp = (Button) views[13];
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifyIdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters for the
        // root; attaching is done by hand afterwards, so bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_verify_id_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifyIdCardBinding bind(@NonNull View rootView) {
        int[] ids = {
            R.id.textView_toolbarTitle, R.id.btn_toolbarHelp, R.id.textView_title, R.id.textView_subtitle,
            R.id.label_frontScanButton, R.id.label_backScanButton, R.id.layout_frontScanSelected, R.id.layout_backScanSelected,
            R.id.textView_frontScanSelected, R.id.textView_backScanSelected, R.id.imageView_frontScanSelectedDelete,
            R.id.imageView_backScanSelectedDelete, R.id.btn_upload, R.id.btn_help,
        };
        View[] views = new View[ids.length];
        // Stops at the first id whose view is absent: if btn_upload (index 12) is missing, the
        // twelve views before it have been found, but the exception names btn_upload and no
        // binding is made.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new FragmentVerifyIdCardBinding((RelativeLayout) rootView, views);
    }
}
