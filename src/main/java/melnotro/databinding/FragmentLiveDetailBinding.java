/*
 * Wraps an inflated fragment_live_detail layout so that its root FrameLayout and the ViewPager
 * with id viewPager_markets can be reached as typed fields. inflate builds the view tree and hands
 * it to bind. bind finds the pager, throws with the missing id's resource name if it is absent,
 * and only then builds the holder. A built instance therefore always has both references set.
 */
package melnotro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cz.pelvalin.fortuna.pl.R;

/**
 * Views of the fragment_live_detail layout: the pager of the old live detail's tabs.
 */
public final class FragmentLiveDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager viewPagerMarkets;

    private FragmentLiveDetailBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewPagerMarkets) {
        this.rootView = rootView;
        this.viewPagerMarkets = viewPagerMarkets;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can make layout params that fit it. Attaching
        // happens in the next step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_live_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveDetailBinding bind(@NonNull View rootView) {
        int id = R.id.viewPager_markets;
        // The pager is searched for among rootView's descendants by id, and the result is cast to
        // ViewPager when it is assigned.
        ViewPager viewPagerMarkets = ViewBindings.findChildViewById(rootView, id);
        if (viewPagerMarkets == null) {
            String missingId = rootView.getResources().getResourceName(id);
            // The message carries the full resource name, of the form
            // package:id/viewPager_markets, so a layout without the pager is named in the crash.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast rather than checked, so a root that is not a FrameLayout throws
        // ClassCastException here.
        return new FragmentLiveDetailBinding((FrameLayout) rootView, viewPagerMarkets);
    }
}
