/*
 * Holds typed references to the audio stream layout's views. inflate builds the layout and passes
 * its root to bind, which finds each child by id and hands the results straight to the private
 * constructor. The root must be a RelativeLayout, because bind casts it to one.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import cz.pelvalin.fortuna.pl.R;

/**
 * Binds audio_stream: the player, the playing animation with its wrapper, the stopped overlay and
 * the error text with its reload button.
 */
public final class AudioStreamBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PlayerView playerView;

  /**
   * The overlays and the wrapper are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View playerOverlay;

  @NonNull
  public final View animationWrapper;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View playerStoppedOverlay;

  @NonNull
  public final TextView textStream;

  @NonNull
  public final Button reloadButton;

  /**
   * Private, so instances come only from bind.
   */
  private AudioStreamBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView playerView,
      @NonNull View playerOverlay, @NonNull View animationWrapper,
      @NonNull LottieAnimationView animationView, @NonNull View playerStoppedOverlay,
      @NonNull TextView textStream, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.playerOverlay = playerOverlay;
    this.animationWrapper = animationWrapper;
    this.animationView = animationView;
    this.playerStoppedOverlay = playerStoppedOverlay;
    this.textStream = textStream;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent's layout params apply, then attached to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.audio_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioStreamBinding bind(@NonNull View rootView) {
    // Arguments follow the constructor's parameter order, each found under the root by its layout
    // id.
    return new AudioStreamBinding((RelativeLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.player_view),
        ViewBindings.findChildViewById(rootView, R.id.player_overlay),
        ViewBindings.findChildViewById(rootView, R.id.animation_wrapper),
        ViewBindings.findChildViewById(rootView, R.id.animation_view),
        ViewBindings.findChildViewById(rootView, R.id.player_stopped_overlay),
        ViewBindings.findChildViewById(rootView, R.id.text_stream),
        ViewBindings.findChildViewById(rootView, R.id.reload_button));
  }
}
