/*
 * Gives typed access to a RelativeLayout root with an error LinearLayout, an ExoPlayer PlayerView,
 * a ProgressBar, a reload Button and a stream TextView. bind casts the root first, then looks up
 * the five children by id in that order and throws at the first absent one. The root fills both
 * rootView and layout. Two inflate overloads build the activity_fullscreen layout; the
 * one-argument form uses no parent and no attach.
 */
package melnotro.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

import cz.pelvalin.fortuna.pl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullscreenActivityBinding implements ViewBinding {
    /**
     * Same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button reloadButton;

    @NonNull
    public final TextView streamText;

    public FullscreenActivityBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull Button button, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.layout = relativeLayout2;
        this.errorLayout = linearLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.reloadButton = button;
        this.streamText = textView;
    }

    @NonNull
    public static FullscreenActivityBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even when every child exists.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i is set before each lookup so the message below names the first id not found.
        int i = R.id.error_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.error_layout);
        if (linearLayout != null) {
            i = R.id.player_view;
            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.player_view);
            if (playerView != null) {
                i = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progressBar != null) {
                    i = R.id.reload_button;
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.reload_button);
                    if (button != null) {
                        i = R.id.text_stream;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_stream);
                        if (textView != null) {
                            return new FullscreenActivityBinding(relativeLayout, relativeLayout, linearLayout, playerView, progressBar, button, textView);
                        }
                    }
                }
            }
        }
        // For example, if only reload_button is absent, error_layout, player_view and progress_bar
        // pass, i is R.id.reload_button, and its full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FullscreenActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent the inflater has no parent to build layout params from, and nothing
        // is attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FullscreenActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here; attaching is done separately below, and
        // only when z is true.
        View inflate = layoutInflater.inflate(R.layout.activity_fullscreen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
