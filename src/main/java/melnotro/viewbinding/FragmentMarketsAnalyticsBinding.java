/*
 * Gives typed access to the ten views of R.layout.fragment_markets_analytics that bind requires
 * under a NestedScrollView root: two ConstraintLayout wrappers, a ContentLoadingProgressBar, a
 * RecyclerView and six TextViews. inflate builds the tree and passes its root to bind. bind looks
 * up each child in the order written below and throws at the first absent id, naming it. The
 * constructor only stores what it is given, so a binding built without bind carries whatever views
 * the caller passed.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMarketsAnalyticsBinding implements ViewBinding {
  /**
   * The root of the inflated tree; getRoot returns it, and it is the view that a parent receives
   * on attach.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final ConstraintLayout authorWrapper;

  @NonNull
  public final ConstraintLayout datetimeWrapper;

  @NonNull
  public final ContentLoadingProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView recyclerViewMarkets;

  @NonNull
  public final TextView textViewAuthor;

  @NonNull
  public final TextView textViewAuthorTitle;

  @NonNull
  public final TextView textViewContent;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Parameters follow the same order as the lookups in bind; rootView is stored as scrollRoot.
   */
  public FragmentMarketsAnalyticsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout authorWrapper, @NonNull ConstraintLayout datetimeWrapper,
      @NonNull ContentLoadingProgressBar progressBarLoading,
      @NonNull RecyclerView recyclerViewMarkets, @NonNull TextView textViewAuthor,
      @NonNull TextView textViewAuthorTitle, @NonNull TextView textViewContent,
      @NonNull TextView textViewDate, @NonNull TextView textViewTime,
      @NonNull TextView textViewTitle) {
    this.scrollRoot = rootView;
    this.authorWrapper = authorWrapper;
    this.datetimeWrapper = datetimeWrapper;
    this.progressBarLoading = progressBarLoading;
    this.recyclerViewMarkets = recyclerViewMarkets;
    this.textViewAuthor = textViewAuthor;
    this.textViewAuthorTitle = textViewAuthorTitle;
    this.textViewContent = textViewContent;
    this.textViewDate = textViewDate;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return scrollRoot;
  }

  @NonNull
  public static FragmentMarketsAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflater call and applied by the addView below. A true
    // value with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_markets_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketsAnalyticsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, with both wrappers present and progressBar_loading missing, the message names
    // progressBar_loading and none of the later seven ids are searched.
    missingId: {
      id = R.id.author_wrapper;
      ConstraintLayout authorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (authorWrapper == null) {
        break missingId;
      }

      id = R.id.datetime_wrapper;
      ConstraintLayout datetimeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (datetimeWrapper == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      // The lookup's type comes from the assignment, so a view with this id that is not a
      // ContentLoadingProgressBar throws ClassCastException here instead of the missing-view
      // error.
      ContentLoadingProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView_markets;
      // The same holds for the RecyclerView and the TextViews below: a wrong view type fails at
      // the assignment, a missing id fails by name.
      RecyclerView recyclerViewMarkets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMarkets == null) {
        break missingId;
      }

      id = R.id.textView_author;
      TextView textViewAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthor == null) {
        break missingId;
      }

      id = R.id.textView_author_title;
      TextView textViewAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorTitle == null) {
        break missingId;
      }

      id = R.id.textView_content;
      TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewContent == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only with all ten children non-null. The root cast throws ClassCastException if
      // the layout root is not a NestedScrollView.
      return new FragmentMarketsAnalyticsBinding((NestedScrollView) rootView, authorWrapper,
          datetimeWrapper, progressBarLoading, recyclerViewMarkets, textViewAuthor,
          textViewAuthorTitle, textViewContent, textViewDate, textViewTime, textViewTitle);
    }
    // getResourceName gives the saved int id in its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
