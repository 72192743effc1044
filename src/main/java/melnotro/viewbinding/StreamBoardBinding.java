/*
 * Binds the stream_board layout: a RelativeLayout root holding an ExoPlayer PlayerView, a
 * ContentLoadingProgressBar, a reload Button and a TextView. inflate creates the tree and calls
 * bind. bind looks up the player, progress bar and button, casts the root, then looks up the text.
 * It throws naming the first absent id.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import cz.pelvalin.fortuna.pl.R;

public final class StreamBoardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ContentLoadingProgressBar progressStream;

  @NonNull
  public final Button reloadButton;

  /**
   * Same object as rootView, taken by cast rather than lookup.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView textStream;

  public StreamBoardBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView playerView,
      @NonNull ContentLoadingProgressBar progressStream, @NonNull Button reloadButton,
      @NonNull RelativeLayout containerLayout, @NonNull TextView textStream) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressStream = progressStream;
    this.reloadButton = reloadButton;
    this.containerLayout = containerLayout;
    this.textStream = textStream;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.stream_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamBoardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is player_view, progress_stream, reload_button, then text_stream after the
    // cast. If the player and the text are both absent, only player_view is reported.
    missingId: {
      id = R.id.player_view;
      // The view under player_view must be the ExoPlayer ui PlayerView class or a subclass, or the
      // assignment throws ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_stream;
      ContentLoadingProgressBar progressStream = ViewBindings.findChildViewById(rootView, id);
      if (progressStream == null) {
        break missingId;
      }

      id = R.id.reload_button;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout fails after three
      // lookups have passed but before text_stream is checked.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.text_stream;
      TextView textStream = ViewBindings.findChildViewById(rootView, id);
      if (textStream == null) {
        break missingId;
      }

      // rootView and containerLayout receive the same instance.
      return new StreamBoardBinding((RelativeLayout) rootView, playerView, progressStream,
          reloadButton, containerLayout, textStream);
    }
    // id is the constant of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
