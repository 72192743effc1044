/*
 * Gives typed, non-null access to the views of a screen whose root is a LinearLayout: a carousel,
 * a banner, two progress bars, a rating prompt with its buttons, several horizontal lists, a
 * scroll view, a swipe-to-refresh container and a set of section titles. The class offers only
 * bind as a factory and has no inflate, so callers inflate the layout themselves and pass in its
 * root. bind searches that hierarchy for every required id in a fixed order and constructs the
 * object only if all are found. The first missing id ends the search with a NullPointerException
 * naming it, so a built instance never holds a null field.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.view.EvlaFenWidget;
import cz.pelvalin.fortuna.widgets.Carousel;
import cz.pelvalin.fortuna.widgets.SlowFlingHorizontalRecyclerView;
import cz.pelvalin.fortuna.widgets.VerticalNestedScrollView;

import fortuna.core.ui.widgets.SensitiveSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are public and final and are set once in the constructor, so a binding always points
 * at the same views for its whole life.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Carousel carousel;

  @NonNull
  public final RelativeLayout kycBanner;

  /**
   * progressBar and progressbar are two separate views with the ids progress_bar and progressbar.
   * Both are required, and the names differ only in case and an underscore.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ContentLoadingProgressBar progressbar;

  @NonNull
  public final TextView ratingLike;

  @NonNull
  public final FrameLayout ratingMessageWrapper;

  @NonNull
  public final ConstraintLayout ratingPrompt;

  @NonNull
  public final ImageView ratingPromptClose;

  @NonNull
  public final Button ratingPromptNegative;

  @NonNull
  public final Button ratingPromptNeutral;

  @NonNull
  public final Button ratingPromptPositive;

  @NonNull
  public final TextView ratingTitle;

  /**
   * The SlowFlingHorizontalRecyclerView fields and the two plain RecyclerView fields must match
   * the widget classes the layout declares. Each lookup narrows by assignment and fails with
   * ClassCastException on a mismatch.
   */
  @NonNull
  public final SlowFlingHorizontalRecyclerView recyclerTopQuickNavigation;

  @NonNull
  public final SlowFlingHorizontalRecyclerView recyclerViewCasino;

  @NonNull
  public final SlowFlingHorizontalRecyclerView recyclerViewCompetitions;

  @NonNull
  public final RecyclerView recyclerViewHotPicks;

  @NonNull
  public final RecyclerView recyclerViewLive;

  @NonNull
  public final SlowFlingHorizontalRecyclerView recyclerViewMarathons;

  @NonNull
  public final SlowFlingHorizontalRecyclerView recyclerViewTopCompetitions;

  @NonNull
  public final SlowFlingHorizontalRecyclerView recyclerviewQuickNavigation;

  @NonNull
  public final ImageView registrationBannerImage;

  /**
   * Its id comes from a library's R class, not the app's R. The lookup therefore finds this view
   * only while that value equals the id the layout assigns to its scroll view.
   */
  @NonNull
  public final VerticalNestedScrollView scrollView;

  @NonNull
  public final SensitiveSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewCasinoTitle;

  @NonNull
  public final TextView textViewLive;

  @NonNull
  public final TextView textViewLiveEventsCount;

  @NonNull
  public final TextView textViewTopCompetitions;

  @NonNull
  public final TextView textViewTopMatches;

  @NonNull
  public final EvlaFenWidget viewEvlaFenWidget;

  public MainScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttons,
      @NonNull Carousel carousel, @NonNull RelativeLayout kycBanner,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ContentLoadingProgressBar progressbar, @NonNull TextView ratingLike,
      @NonNull FrameLayout ratingMessageWrapper, @NonNull ConstraintLayout ratingPrompt,
      @NonNull ImageView ratingPromptClose, @NonNull Button ratingPromptNegative,
      @NonNull Button ratingPromptNeutral, @NonNull Button ratingPromptPositive,
      @NonNull TextView ratingTitle,
      @NonNull SlowFlingHorizontalRecyclerView recyclerTopQuickNavigation,
      @NonNull SlowFlingHorizontalRecyclerView recyclerViewCasino,
      @NonNull SlowFlingHorizontalRecyclerView recyclerViewCompetitions,
      @NonNull RecyclerView recyclerViewHotPicks, @NonNull RecyclerView recyclerViewLive,
      @NonNull SlowFlingHorizontalRecyclerView recyclerViewMarathons,
      @NonNull SlowFlingHorizontalRecyclerView recyclerViewTopCompetitions,
      @NonNull SlowFlingHorizontalRecyclerView recyclerviewQuickNavigation,
      @NonNull ImageView registrationBannerImage, @NonNull VerticalNestedScrollView scrollView,
      @NonNull SensitiveSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewCasinoTitle, @NonNull TextView textViewLive,
      @NonNull TextView textViewLiveEventsCount, @NonNull TextView textViewTopCompetitions,
      @NonNull TextView textViewTopMatches, @NonNull EvlaFenWidget viewEvlaFenWidget) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.carousel = carousel;
    this.kycBanner = kycBanner;
    this.progressBar = progressBar;
    this.progressbar = progressbar;
    this.ratingLike = ratingLike;
    this.ratingMessageWrapper = ratingMessageWrapper;
    this.ratingPrompt = ratingPrompt;
    this.ratingPromptClose = ratingPromptClose;
    this.ratingPromptNegative = ratingPromptNegative;
    this.ratingPromptNeutral = ratingPromptNeutral;
    this.ratingPromptPositive = ratingPromptPositive;
    this.ratingTitle = ratingTitle;
    this.recyclerTopQuickNavigation = recyclerTopQuickNavigation;
    this.recyclerViewCasino = recyclerViewCasino;
    this.recyclerViewCompetitions = recyclerViewCompetitions;
    this.recyclerViewHotPicks = recyclerViewHotPicks;
    this.recyclerViewLive = recyclerViewLive;
    this.recyclerViewMarathons = recyclerViewMarathons;
    this.recyclerViewTopCompetitions = recyclerViewTopCompetitions;
    this.recyclerviewQuickNavigation = recyclerviewQuickNavigation;
    this.registrationBannerImage = registrationBannerImage;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCasinoTitle = textViewCasinoTitle;
    this.textViewLive = textViewLive;
    this.textViewLiveEventsCount = textViewLiveEventsCount;
    this.textViewTopCompetitions = textViewTopCompetitions;
    this.textViewTopMatches = textViewTopMatches;
    this.viewEvlaFenWidget = viewEvlaFenWidget;
  }

  /**
   * Returns the LinearLayout passed as rootView, the same object bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Runs one lookup per field, in declaration order, inside the labeled block. A null result
   * breaks out at once, so views after the missing one are never searched. Lookups search the
   * views below rootView, and each result is narrowed to its field's widget type by assignment.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. After a break it keeps the last id tried, which is the
      // missing one, and the code after the block reads it to build the message.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.carousel;
      Carousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.kyc_banner;
      RelativeLayout kycBanner = ViewBindings.findChildViewById(rootView, id);
      if (kycBanner == null) {
        break missingId;
      }

      // R.id.progress_bar and R.id.progressbar are distinct resource ids, so a layout that
      // declares only one of them fails here or in the next step.
      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ContentLoadingProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rating_like;
      TextView ratingLike = ViewBindings.findChildViewById(rootView, id);
      if (ratingLike == null) {
        break missingId;
      }

      id = R.id.rating_message_wrapper;
      FrameLayout ratingMessageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ratingMessageWrapper == null) {
        break missingId;
      }

      // The rating prompt container and each of its parts below are separate required lookups. A
      // layout that drops the prompt must also drop these fields, or bind throws at rating_prompt.
      id = R.id.rating_prompt;
      ConstraintLayout ratingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ratingPrompt == null) {
        break missingId;
      }

      id = R.id.rating_prompt_close;
      ImageView ratingPromptClose = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptClose == null) {
        break missingId;
      }

      id = R.id.rating_prompt_negative;
      Button ratingPromptNegative = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptNegative == null) {
        break missingId;
      }

      id = R.id.rating_prompt_neutral;
      Button ratingPromptNeutral = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptNeutral == null) {
        break missingId;
      }

      id = R.id.rating_prompt_positive;
      Button ratingPromptPositive = ViewBindings.findChildViewById(rootView, id);
      if (ratingPromptPositive == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      // recyclerTopQuickNavigation and recyclerview_quickNavigation below are different ids that
      // both need a SlowFlingHorizontalRecyclerView. The ids use mixed naming and must be kept
      // exactly as written.
      id = R.id.recyclerTopQuickNavigation;
      SlowFlingHorizontalRecyclerView recyclerTopQuickNavigation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopQuickNavigation == null) {
        break missingId;
      }

      id = R.id.recyclerView_casino;
      SlowFlingHorizontalRecyclerView recyclerViewCasino = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCasino == null) {
        break missingId;
      }

      id = R.id.recyclerView_competitions;
      SlowFlingHorizontalRecyclerView recyclerViewCompetitions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCompetitions == null) {
        break missingId;
      }

      // hotPicks and live are narrowed to plain RecyclerView, so any RecyclerView subclass passes
      // here, unlike the slow-fling lists around them.
      id = R.id.recyclerView_hotPicks;
      RecyclerView recyclerViewHotPicks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHotPicks == null) {
        break missingId;
      }

      id = R.id.recyclerView_live;
      RecyclerView recyclerViewLive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLive == null) {
        break missingId;
      }

      id = R.id.recyclerView_marathons;
      SlowFlingHorizontalRecyclerView recyclerViewMarathons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMarathons == null) {
        break missingId;
      }

      id = R.id.recyclerView_topCompetitions;
      SlowFlingHorizontalRecyclerView recyclerViewTopCompetitions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopCompetitions == null) {
        break missingId;
      }

      id = R.id.recyclerview_quickNavigation;
      SlowFlingHorizontalRecyclerView recyclerviewQuickNavigation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewQuickNavigation == null) {
        break missingId;
      }

      id = R.id.registration_banner_image;
      ImageView registrationBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (registrationBannerImage == null) {
        break missingId;
      }

      // This id comes from a different source than every other lookup. If the layout's scroll view
      // id differs from this value, bind fails here even though the view exists.
      id = com.exponea.sdk.R.id.scrollView;
      VerticalNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Narrowed to SensitiveSwipeRefreshLayout, so the layout must use that class, or a subclass
      // of it, under this id.
      id = R.id.swipe_refresh_layout;
      SensitiveSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_casinoTitle;
      TextView textViewCasinoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCasinoTitle == null) {
        break missingId;
      }

      id = R.id.textView_live;
      TextView textViewLive = ViewBindings.findChildViewById(rootView, id);
      if (textViewLive == null) {
        break missingId;
      }

      // textView_liveEventsCount is a separate required TextView from textView_live; both must
      // exist in the layout even when one is hidden.
      id = R.id.textView_liveEventsCount;
      TextView textViewLiveEventsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLiveEventsCount == null) {
        break missingId;
      }

      id = R.id.textView_topCompetitions;
      TextView textViewTopCompetitions = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopCompetitions == null) {
        break missingId;
      }

      id = R.id.textView_topMatches;
      TextView textViewTopMatches = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopMatches == null) {
        break missingId;
      }

      // This is the last lookup, so a layout missing view_evlaFenWidget fails only after every
      // earlier view has been found.
      id = R.id.view_evlaFenWidget;
      EvlaFenWidget viewEvlaFenWidget = ViewBindings.findChildViewById(rootView, id);
      if (viewEvlaFenWidget == null) {
        break missingId;
      }

      // Every local is non-null here. The cast assumes the layout's top element is a LinearLayout
      // and throws ClassCastException otherwise.
      return new MainScreenBinding((LinearLayout) rootView, buttons, carousel, kycBanner,
          progressBar, progressbar, ratingLike, ratingMessageWrapper, ratingPrompt, ratingPromptClose,
          ratingPromptNegative, ratingPromptNeutral, ratingPromptPositive, ratingTitle,
          recyclerTopQuickNavigation, recyclerViewCasino, recyclerViewCompetitions, recyclerViewHotPicks,
          recyclerViewLive, recyclerViewMarathons, recyclerViewTopCompetitions,
          recyclerviewQuickNavigation, registrationBannerImage, scrollView, swipeRefreshLayout,
          textViewCasinoTitle, textViewLive, textViewLiveEventsCount, textViewTopCompetitions,
          textViewTopMatches, viewEvlaFenWidget);
    }
    // Reached only through a break. getResourceName gives the id's package:type/name form, so the
    // message points at the resource that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
