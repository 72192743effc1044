/*
 * Gives typed access to a ConstraintLayout section holding two Guidelines, three ProgressBars, two
 * CardViews, three LinearLayouts and two AppCompatTextViews. bind looks up these twelve children
 * by id in a fixed order, nested one level per lookup, and throws at the first absent one with its
 * resource name. The root is cast once the first eight lookups succeed. It is then passed twice to
 * the constructor, so ratesSectionRoot and rootView are one object. inflate builds
 * rates_section_prematch under an optional parent and binds it.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatesSectionPrematchBinding implements ViewBinding {
    /**
     * A Guideline is a View in the tree, so it is found by id like any other child, and bind
     * throws if it is absent.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final ProgressBar mainProgressbar;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from rates_section_cardView; this card and the empty card are separate views looked up
     * one after the other.
     */
    @NonNull
    public final CardView ratesCardView;

    @NonNull
    public final CardView ratesEmptyCardView;

    @NonNull
    public final LinearLayout ratesEmptyEntries;

    @NonNull
    public final AppCompatTextView ratesEmptyText;

    @NonNull
    public final LinearLayout ratesGraphEntries;

    /**
     * Holds the same instance as rootView, because bind passes the cast root for both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout ratesSectionRoot;

    @NonNull
    public final LinearLayout ratesStakesEntries;

    @NonNull
    public final AppCompatTextView ratesTitle;

    @NonNull
    public final ProgressBar secondProgressbar;

    @NonNull
    public final ProgressBar thirdProgressbar;

    public RatesSectionPrematchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ProgressBar progressBar, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull LinearLayout linearLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout3, @NonNull AppCompatTextView appCompatTextView2, @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3) {
        this.rootView = constraintLayout;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.mainProgressbar = progressBar;
        this.ratesCardView = cardView;
        this.ratesEmptyCardView = cardView2;
        this.ratesEmptyEntries = linearLayout;
        this.ratesEmptyText = appCompatTextView;
        this.ratesGraphEntries = linearLayout2;
        this.ratesSectionRoot = constraintLayout2;
        this.ratesStakesEntries = linearLayout3;
        this.ratesTitle = appCompatTextView2;
        this.secondProgressbar = progressBar2;
        this.thirdProgressbar = progressBar3;
    }

    @NonNull
    public static RatesSectionPrematchBinding bind(@NonNull View view) {
        // i is reassigned before each of the twelve lookups, so after a null result it holds
        // exactly the id that failed.
        int i = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
        if (guideline != null) {
            i = R.id.guideline2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline2);
            if (guideline2 != null) {
                i = R.id.mainProgressbar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.mainProgressbar);
                if (progressBar != null) {
                    i = R.id.rates_section_cardView;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.rates_section_cardView);
                    if (cardView != null) {
                        i = R.id.rates_section_empty_cardView;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.rates_section_empty_cardView);
                        if (cardView2 != null) {
                            i = R.id.rates_section_empty_entries;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rates_section_empty_entries);
                            if (linearLayout != null) {
                                i = R.id.rates_section_empty_text;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.rates_section_empty_text);
                                if (appCompatTextView != null) {
                                    i = R.id.rates_section_graph_entries;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rates_section_graph_entries);
                                    if (linearLayout2 != null) {
                                        // The cast sits between the eighth and ninth lookups, so a
                                        // root that is not a ConstraintLayout throws
                                        // ClassCastException here only if the first eight children
                                        // exist.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        i = R.id.rates_section_stakes_entries;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rates_section_stakes_entries);
                                        if (linearLayout3 != null) {
                                            i = R.id.rates_section_title;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.rates_section_title);
                                            if (appCompatTextView2 != null) {
                                                i = R.id.secondProgressbar;
                                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.secondProgressbar);
                                                if (progressBar2 != null) {
                                                    i = R.id.thirdProgressbar;
                                                    ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.thirdProgressbar);
                                                    if (progressBar3 != null) {
                                                        // Argument order must match the constructor: the
                                                        // root comes first and again as the tenth argument,
                                                        // between graph entries and stakes entries.
                                                        return new RatesSectionPrematchBinding(constraintLayout, guideline, guideline2, progressBar, cardView, cardView2, linearLayout, appCompatTextView, linearLayout2, constraintLayout, linearLayout3, appCompatTextView2, progressBar2, progressBar3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only secondProgressbar is absent, the first ten lookups succeed, the
        // eleventh returns null, i is R.id.secondProgressbar, and its full resource name ends the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RatesSectionPrematchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params; the view is attached afterwards when z is true,
        // and bind runs on it either way.
        View inflate = layoutInflater.inflate(R.layout.rates_section_prematch, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the cast root, the same object as ratesSectionRoot.
        return this.rootView;
    }
}
