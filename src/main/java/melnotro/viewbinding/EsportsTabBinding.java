/*
 * Binds the views of an esports tab rooted in a CoordinatorLayout, with a media area, a group of
 * radio filters and a refreshable content list. inflate builds the fragment_esports_tab layout and
 * hands its root to bind, which resolves fourteen children by id in a fixed order. bind either
 * returns a binding with every field set or throws an exception naming the first missing id.
 * Callers that already hold an inflated root can call bind directly.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.exponea.sdk.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;

import cz.pelvalin.fortuna.utils.GlowRecyclerView;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EsportsTabBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayoutContainer;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ContentLoadingProgressBar progressBarLoading;

  @NonNull
  public final RadioButton radioFilterFirst;

  @NonNull
  public final RadioButton radioFilterFourth;

  @NonNull
  public final RadioButton radioFilterSecond;

  @NonNull
  public final RadioButton radioFilterThird;

  @NonNull
  public final RadioGroup radioGrp;

  @NonNull
  public final GlowRecyclerView recyclerViewContent;

  @NonNull
  public final SensitiveSwipeRefreshLayout swipeRefreshMarket;

  @NonNull
  public final TextView textViewNoData;

  /**
   * Parameter order matches what bind passes, with the radio buttons in first, fourth, second,
   * third order; a caller building this directly must follow the same order, since the compiler
   * cannot catch a swap between same-typed buttons.
   */
  public EsportsTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout frameLayoutContainer,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewPlay,
      @NonNull PlayerView playerView, @NonNull ContentLoadingProgressBar progressBarLoading,
      @NonNull RadioButton radioFilterFirst, @NonNull RadioButton radioFilterFourth,
      @NonNull RadioButton radioFilterSecond, @NonNull RadioButton radioFilterThird,
      @NonNull RadioGroup radioGrp, @NonNull GlowRecyclerView recyclerViewContent,
      @NonNull SensitiveSwipeRefreshLayout swipeRefreshMarket, @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.frameLayoutContainer = frameLayoutContainer;
    this.imageViewBackground = imageViewBackground;
    this.imageViewPlay = imageViewPlay;
    this.playerView = playerView;
    this.progressBarLoading = progressBarLoading;
    this.radioFilterFirst = radioFilterFirst;
    this.radioFilterFourth = radioFilterFourth;
    this.radioFilterSecond = radioFilterSecond;
    this.radioFilterThird = radioFilterThird;
    this.radioGrp = radioGrp;
    this.recyclerViewContent = recyclerViewContent;
    this.swipeRefreshMarket = swipeRefreshMarket;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent is used only to build layout params, then adds
   * the root to parent itself when asked; with attachToParent true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static EsportsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from the app's fully qualified R class, because the imported R refers
    // to another package.
    View root = inflater.inflate(cz.pelvalin.fortuna.pl.R.layout.fragment_esports_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child fails only after the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Resolves the fourteen children in the order below and stops at the first one that
   * findChildViewById cannot find among rootView's descendants.
   */
  @NonNull
  public static EsportsTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every break leaves this block with id still holding the failed lookup, which skips the
    // constructor call.
    missingId: {
      // This id alone comes from the imported R class, while every later id is read from the app's
      // fully qualified R class, so changing the imports changes which id value this lookup
      // searches for.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.frameLayout_container;
      FrameLayout frameLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.imageView_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.imageView_play;
      ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlay == null) {
        break missingId;
      }

      // The player view is looked up like any other child; this code does not set it up or connect
      // it to a player.
      id = cz.pelvalin.fortuna.pl.R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.progressBar_loading;
      ContentLoadingProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.radio_filter_first;
      RadioButton radioFilterFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterFirst == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.radio_filter_fourth;
      RadioButton radioFilterFourth = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterFourth == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.radio_filter_second;
      RadioButton radioFilterSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterSecond == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.radio_filter_third;
      RadioButton radioFilterThird = ViewBindings.findChildViewById(rootView, id);
      if (radioFilterThird == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.radioGrp;
      RadioGroup radioGrp = ViewBindings.findChildViewById(rootView, id);
      if (radioGrp == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.recyclerView_content;
      GlowRecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.swipeRefresh_market;
      SensitiveSwipeRefreshLayout swipeRefreshMarket = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshMarket == null) {
        break missingId;
      }

      id = cz.pelvalin.fortuna.pl.R.id.textView_noData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, after all fourteen lookups have passed.
      return new EsportsTabBinding((CoordinatorLayout) rootView, appBarLayout, frameLayoutContainer,
          imageViewBackground, imageViewPlay, playerView, progressBarLoading, radioFilterFirst,
          radioFilterFourth, radioFilterSecond, radioFilterThird, radioGrp, recyclerViewContent,
          swipeRefreshMarket, textViewNoData);
    }
    // Example: if both player_view and textView_noData were absent, the checks stop at
    // player_view, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
