/*
 * Binds a list screen whose root is a RelativeLayout. It holds a GlowRecyclerView, a filter
 * Spinner, a nested FilterGroupBinding, a warning row with its label, a ComposeView and a
 * SensitiveSwipeRefreshLayout. inflate builds the fragment_recyclerview layout and passes its root
 * to bind. bind checks eight child IDs in order and either constructs the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.pelvalin.fortuna.utils.GlowRecyclerView;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

public final class FilterableListBinding implements ViewBinding {
    public final GlowRecyclerView contentRecyclerview;
    /**
     * bind fills this with the root RelativeLayout itself, the same object as rootView, not a
     * separate child.
     */
    public final RelativeLayout containerLayout;
    /**
     * A child binding that FilterGroupBinding.bind creates from the view with ID
     * groupFilterLayoutContainer.
     */
    public final FilterGroupBinding filterLayoutContainer;
    /**
     * Found under the ID filter.
     */
    public final Spinner filterSpinner;
    public final LinearLayout frameContainer;
    public final LinearLayout messageWarning;
    public final TextView messageWarningLabel;
    public final ComposeView popupComposeView;
    public final RelativeLayout rootView;
    public final SensitiveSwipeRefreshLayout swipeRefreshLayout;

    public FilterableListBinding(RelativeLayout rootView, GlowRecyclerView contentRecyclerview, RelativeLayout containerLayout, Spinner filterSpinner, LinearLayout frameContainer, FilterGroupBinding filterLayoutContainer, LinearLayout messageWarning, TextView messageWarningLabel, ComposeView popupComposeView, SensitiveSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.contentRecyclerview = contentRecyclerview;
        this.containerLayout = containerLayout;
        this.filterSpinner = filterSpinner;
        this.frameContainer = frameContainer;
        this.filterLayoutContainer = filterLayoutContainer;
        this.messageWarning = messageWarning;
        this.messageWarningLabel = messageWarningLabel;
        this.popupComposeView = popupComposeView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false so the inflater can still use parent to create layout
     * params, then adds the view by hand when attachToParent is true. In that case parent must be
     * non-null, or addView throws NullPointerException. bind runs on the inflated root, so a
     * layout missing any required ID fails there. If attachToParent was true, the view has already
     * been added to parent by then.
     */
    public static FilterableListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(cz.pelvalin.fortuna.pl.R.layout.fragment_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup sets id before searching, so the final throw names the first missing view. The
     * root is cast to RelativeLayout as soon as the first lookup succeeds. A root of another class
     * therefore fails with ClassCastException before the second ID is searched.
     */
    public static FilterableListBinding bind(View rootView) {
        int id = cz.pelvalin.fortuna.pl.R.id.content_recyclerview;
        GlowRecyclerView glowRecyclerView = (GlowRecyclerView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.content_recyclerview);
        if (glowRecyclerView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = cz.pelvalin.fortuna.pl.R.id.filter;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.filter);
            if (spinner != null) {
                id = cz.pelvalin.fortuna.pl.R.id.frame_container;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.frame_container);
                if (linearLayout != null) {
                    id = cz.pelvalin.fortuna.pl.R.id.groupFilterLayoutContainer;
                    View findChildViewById = ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.groupFilterLayoutContainer);
                    if (findChildViewById != null) {
                        // Exceptions from the nested bind leave this method unchanged, before
                        // message_warning is looked up.
                        FilterGroupBinding bind = FilterGroupBinding.bind(findChildViewById);
                        id = cz.pelvalin.fortuna.pl.R.id.message_warning;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.message_warning);
                        if (linearLayout2 != null) {
                            id = cz.pelvalin.fortuna.pl.R.id.message_warning_label;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.message_warning_label);
                            if (textView != null) {
                                id = cz.pelvalin.fortuna.pl.R.id.popup_compose_view;
                                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.popup_compose_view);
                                if (composeView != null) {
                                    id = cz.pelvalin.fortuna.pl.R.id.swipe_refresh_layout;
                                    SensitiveSwipeRefreshLayout sensitiveSwipeRefreshLayout = (SensitiveSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.swipe_refresh_layout);
                                    if (sensitiveSwipeRefreshLayout != null) {
                                        return new FilterableListBinding((RelativeLayout) rootView, glowRecyclerView, relativeLayout, spinner, linearLayout, bind, linearLayout2, textView, composeView, sensitiveSwipeRefreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
