/*
 * View holders for a live-match stream board that switch their layout between loading, playing,
 * stopped and error states around an ExoPlayer Player. The abstract base stores the viewport size
 * reported by ScreenDimens and an optional StreamBoardListener. Each subclass wires click handlers
 * in its constructor that forward taps to that listener. AudioStreamHolder tracks playing versus
 * stopped through the visibility of its animation wrapper and reports changes through
 * onPlaybackChanged. VideoStreamHolder only toggles progress, error text and the reload button
 * around its player view. The listener may be null, so every call to it is checked first.
 */
package melnotro.streamboard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.exoplayer2.Player;

import cz.pelvalin.fortuna.model.live.sport.LiveMatch;
import cz.pelvalin.fortuna.pl.R;

import melnotro.adapters.LiveMatchSource;
import app.core.ScreenDimens;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.AudioStreamBinding;
import melnotro.viewbinding.StreamBoardBinding;

/**
 * Base holder: it stores the viewport size and an optional listener, and declares the
 * state-switching operations each stream type implements; the match callbacks are left empty.
 */
public abstract class StreamBoardHolder extends LiveMatchSource.LiveMatchListener
{
    /**
     * Set by setListener and may stay null; every click handler and state change checks it before
     * calling.
     */
    public StreamBoardListener listener;

    public final int viewportWidth;
    public final int viewportHeight;

    /**
     * Viewport width and height are read from ScreenDimens once here and stay fixed for the
     * holder's lifetime, so an existing holder does not pick up later size changes.
     */
    public StreamBoardHolder(View itemView, String tag)
    {
        super(itemView, tag);

        ScreenDimens.Companion helper = ScreenDimens.Companion;
        viewportWidth = helper.getWidth(itemView.getContext());
        viewportHeight = helper.getHeight(itemView.getContext());
    }

    /**
     * Live match updates do not change the board.
     */
    @Override
    public void onMatchUpdated(LiveMatch match) {}

    @Override
    public void onMatchChanged(String matchId, LiveMatch match) {}

    public final StreamBoardListener getListener() {
        return listener;
    }

    public final int getViewportHeight() {
        return viewportHeight;
    }

    public final int getViewportWidth() {
        return viewportWidth;
    }

    /**
     * Looks the board container up on each call. The Intrinsics check fails if the layout has no
     * stream_board_relative view, and the cast fails if that view is not a ViewGroup.
     */
    public final ViewGroup getStreamBoard()
    {
        View relativeLayout = getView().findViewById(R.id.stream_board_relative);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "findViewById(...)");

        return (ViewGroup) relativeLayout;
    }

    public final void setListener(StreamBoardListener listener) {
        this.listener = listener;
    }

    public abstract void setPlayer(Player player);

    public abstract void setControlsVisible(boolean controlsVisible);

    /**
     * buttonText decides whether the reload button is shown; when it is null the button is hidden
     * and onClickListener is not used.
     */
    public abstract void showError(String errorMessage, String buttonText, View.OnClickListener onClickListener);

    public abstract void showLoading();

    public abstract void onPause();

    /**
     * Audio-only board: an animation takes the place of video, and a stopped overlay lets the user
     * resume. The visibility of animationWrapper serves as the holder's playing flag, which
     * onPause reads.
     */
    public static final class AudioStreamHolder extends StreamBoardHolder
    {
        public final AudioStreamBinding binding;

        public AudioStreamHolder(final AudioStreamBinding binding)
        {
            super(binding.getRoot(), "AUDIO_STREAM");
            this.binding = binding;
            // Setting the root's layout params to the stored viewport makes each item exactly the
            // viewport's width and height.
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(getViewportWidth(), getViewportHeight()));

            AudioStreamHolder holder = this;

            // There are two click targets: the running animation, which stops playback, and the
            // stopped overlay, which asks to resume.
            binding.animationView.setOnClickListener((v) -> onStopClicked(holder, binding, v));
            binding.playerStoppedOverlay.setOnClickListener((v) -> onOverlayClicked(holder, v));
        }

        /**
         * Handles a tap on the animation. It asks the listener to pause first, then swaps the
         * animation for the stopped overlay, then reports playback as stopped. The player stays
         * attached to the view.
         */
        public static final void onStopClicked(AudioStreamHolder this$0, AudioStreamBinding $this_with, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($this_with, "$this_with");

            StreamBoardListener listener = this$0.getListener();
            if(listener != null) {
                listener.onPauseClicked();
            }

            this$0.binding.animationView.clearAnimation();

            View animationWrapper = $this_with.animationWrapper;
            Intrinsics.checkNotNullExpressionValue(animationWrapper, "animationWrapper");
            // Hiding the wrapper marks the holder as not playing, so a later
            // onPause skips showStoppedState.
            animationWrapper.setVisibility(View.GONE);

            View playerStoppedOverlay = this$0.binding.playerStoppedOverlay;
            Intrinsics.checkNotNullExpressionValue(playerStoppedOverlay, "playerStoppedOverlay");
            playerStoppedOverlay.setVisibility(View.VISIBLE);

            StreamBoardListener listener2 = this$0.getListener();
            if(listener2 != null) {
                listener2.onPlaybackChanged(false);
            }
        }

        /**
         * Handles a tap on the stopped overlay: it asks the listener to play and hides the
         * overlay. It neither restarts the animation nor reports playback; both happen only once
         * setPlayer receives a non-null player.
         */
        public static final void onOverlayClicked(AudioStreamHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            StreamBoardListener listener = this$0.getListener();
            if(listener != null) {
                listener.onPlayClicked();
            }

            View playerStoppedOverlay = this$0.binding.playerStoppedOverlay;
            Intrinsics.checkNotNullExpressionValue(playerStoppedOverlay, "playerStoppedOverlay");
            playerStoppedOverlay.setVisibility(View.GONE);
        }

        @Override
        public void setControlsVisible(boolean controlsVisible) {
        }

        /**
         * Switches to the error state, leaving only the message text visible, plus the reload
         * button when buttonText is non-null. It then reports playback as stopped and detaches the
         * player. A null errorMessage fails the Intrinsics check before any view changes. Because
         * animationWrapper ends up GONE, a later onPause does not rebuild the stopped state.
         */
        @Override
        public void showError(String errorMessage, String buttonText, final View.OnClickListener onClickListener)
        {
            Intrinsics.checkNotNullParameter(errorMessage, "error");
            AudioStreamBinding binding = this.binding;

            View playerOverlay = binding.playerOverlay;
            Intrinsics.checkNotNullExpressionValue(playerOverlay, "playerOverlay");
            playerOverlay.setVisibility(View.GONE);

            View playerView = binding.playerView;
            Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
            playerView.setVisibility(View.GONE);

            binding.textStream.setText(errorMessage);
            View textStream = binding.textStream;
            Intrinsics.checkNotNullExpressionValue(textStream, "textStream");
            textStream.setVisibility(View.VISIBLE);

            View animationWrapper = binding.animationWrapper;
            Intrinsics.checkNotNullExpressionValue(animationWrapper, "animationWrapper");
            animationWrapper.setVisibility(View.GONE);

            binding.animationView.clearAnimation();

            View playerStoppedOverlay = binding.playerStoppedOverlay;
            Intrinsics.checkNotNullExpressionValue(playerStoppedOverlay, "playerStoppedOverlay");
            playerStoppedOverlay.setVisibility(View.GONE);

            if (buttonText != null) {
                this.showReloadButton(binding, buttonText, onClickListener);
            }

            else {
                View reloadButton = binding.reloadButton;
                Intrinsics.checkNotNullExpressionValue(reloadButton, "reloadButton");
                reloadButton.setVisibility(View.GONE);
            }

            StreamBoardListener listener = this.getListener();
            if(listener != null) {
                listener.onPlaybackChanged(false);
            }

            binding.playerView.setPlayer(null);
        }

        /**
         * A null player is shown as the stopped state with no listener call. Any other player
         * brings back the overlay, player view and animation, hides the error text, reload button
         * and stopped overlay, and reports playback as started.
         */
        @Override
        public void setPlayer(Player player)
        {
            if(player == null) {
                showStoppedState();
                return;
            }

            AudioStreamBinding binding = this.binding;

            View playerOverlay = binding.playerOverlay;
            Intrinsics.checkNotNullExpressionValue(playerOverlay, "playerOverlay");
            playerOverlay.setVisibility(View.VISIBLE);

            View playerView = binding.playerView;
            Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
            playerView.setVisibility(View.VISIBLE);

            binding.animationView.setAnimation(R.raw.audio_stream_animation);
            binding.animationView.playAnimation();

            View textStream = binding.textStream;
            Intrinsics.checkNotNullExpressionValue(textStream, "textStream");
            textStream.setVisibility(View.GONE);

            View reloadButton = binding.reloadButton;
            Intrinsics.checkNotNullExpressionValue(reloadButton, "reloadButton");
            reloadButton.setVisibility(View.GONE);

            // Because any attached player is detached first, passing the player that is already
            // attached detaches it and attaches it again rather than leaving it in place.
            if(binding.playerView.getPlayer() != null) {
                binding.playerView.setPlayer(null);
            }

            binding.playerView.setPlayer(player);
            View animationWrapper = binding.animationWrapper;
            Intrinsics.checkNotNullExpressionValue(animationWrapper, "animationWrapper");
            animationWrapper.setVisibility(View.VISIBLE);

            View playerStoppedOverlay = binding.playerStoppedOverlay;
            Intrinsics.checkNotNullExpressionValue(playerStoppedOverlay, "playerStoppedOverlay");
            playerStoppedOverlay.setVisibility(View.GONE);

            StreamBoardListener listener = this.getListener();
            if(listener != null) {
                listener.onPlaybackChanged(true);
            }
        }

        /**
         * Stopped state: the player view and overlay stay visible with the stopped overlay on top,
         * while the animation, error text and reload button are hidden and any attached player is
         * detached. It makes no listener call; callers such as onPause report the change
         * themselves.
         */
        public final void showStoppedState()
        {
            AudioStreamBinding binding = this.binding;

            View playerOverlay = binding.playerOverlay;
            Intrinsics.checkNotNullExpressionValue(playerOverlay, "playerOverlay");
            playerOverlay.setVisibility(View.VISIBLE);

            View playerView = binding.playerView;
            Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
            playerView.setVisibility(View.VISIBLE);

            View animationWrapper = binding.animationWrapper;
            Intrinsics.checkNotNullExpressionValue(animationWrapper, "animationWrapper");
            animationWrapper.setVisibility(View.GONE);

            View playerStoppedOverlay = binding.playerStoppedOverlay;
            Intrinsics.checkNotNullExpressionValue(playerStoppedOverlay, "playerStoppedOverlay");
            playerStoppedOverlay.setVisibility(View.VISIBLE);

            binding.animationView.clearAnimation();

            View textStream = binding.textStream;
            Intrinsics.checkNotNullExpressionValue(textStream, "textStream");
            textStream.setVisibility(View.GONE);

            View reloadButton = binding.reloadButton;
            Intrinsics.checkNotNullExpressionValue(reloadButton, "reloadButton");
            reloadButton.setVisibility(View.GONE);

            if(binding.playerView.getPlayer() != null) {
                binding.playerView.setPlayer(null);
            }
        }

        /**
         * Restarts the animation and hides the error text and reload button, but leaves
         * animationWrapper's visibility as it was, so the playing check in onPause still reflects
         * the previous state.
         */
        @Override
        public void showLoading()
        {
            AudioStreamBinding binding = this.binding;

            View textStream = binding.textStream;
            Intrinsics.checkNotNullExpressionValue(textStream, "textStream");
            textStream.setVisibility(View.GONE);

            View reloadButton = binding.reloadButton;
            Intrinsics.checkNotNullExpressionValue(reloadButton, "reloadButton");
            reloadButton.setVisibility(View.GONE);

            this.binding.animationView.setAnimation(R.raw.audio_stream_animation);
            this.binding.animationView.playAnimation();
        }

        /**
         * Rebuilds the stopped state only when the holder was playing, yet reports playback as
         * stopped on every call, even when it was already stopped.
         */
        @Override
        public void onPause()
        {
            View animationWrapper = binding.animationWrapper;
            Intrinsics.checkNotNullExpressionValue(animationWrapper, "animationWrapper");
            boolean isPlaying = animationWrapper.getVisibility() == View.VISIBLE;

            if(isPlaying) {
                showStoppedState();
            }

            StreamBoardListener listener = this.getListener();
            if(listener != null) {
                listener.onPlaybackChanged(false);
            }
        }

        /**
         * Shows the button with the given label and installs onClickListener on it, replacing any
         * listener set earlier.
         */
        public final void showReloadButton(AudioStreamBinding binding, String buttonText, final View.OnClickListener onClickListener) {
            Button reloadButton = binding.reloadButton;
            Intrinsics.checkNotNull(reloadButton);

            reloadButton.setVisibility(View.VISIBLE);
            reloadButton.setText(buttonText);
            reloadButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Video board: it hooks the layout's exo_play and exo_pause views plus a fullscreen button,
     * shows a progress overlay while loading and message text on error. Unlike the audio holder,
     * it never calls onPlaybackChanged.
     */
    public static final class VideoStreamHolder extends StreamBoardHolder
    {
        public final StreamBoardBinding binding;

        public VideoStreamHolder(final StreamBoardBinding binding)
        {
            super(binding.getRoot(), "STREAM");
            this.binding = binding;
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(getViewportWidth(), getViewportHeight()));

            // Each control is looked up by id and wired only if the inflated layout contains it,
            // so layouts without a fullscreen, pause or play view still work.
            View fullscreenView = binding.getRoot().findViewById(R.id.imageButton_fullscreen);
            if (fullscreenView != null)
            {
                VideoStreamHolder holder = this;

                fullscreenView.setOnClickListener((v) -> onFullscreenClick(holder, v));
            }

            View pauseView = binding.getRoot().findViewById(R.id.exo_pause);
            if (pauseView != null)
            {
                VideoStreamHolder holder = this;

                pauseView.setOnClickListener((v) -> onPauseClick(holder, v));
            }

            View playView = binding.getRoot().findViewById(R.id.exo_play);
            if (playView != null)
            {
                VideoStreamHolder holder = this;

                playView.setOnClickListener((v) -> onPlayClick(holder, v));
            }
        }

        /**
         * These three handlers only pass the tap on to the listener, if one is set; all control of
         * the player is left to the listener.
         */
        public static final void onFullscreenClick(VideoStreamHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            StreamBoardListener listener = this$0.getListener();
            if(listener != null) {
                listener.onFullscreenClicked();
            }
        }

        public static final void onPauseClick(VideoStreamHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            StreamBoardListener listener = this$0.getListener();
            if(listener != null) {
                listener.onPauseClicked();
            }
        }

        public static final void onPlayClick(VideoStreamHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            StreamBoardListener listener = this$0.getListener();
            if(listener != null) {
                listener.onPlayClicked();
            }
        }

        /**
         * Error state for video: shows the message, hides the progress overlay, shows or hides the
         * reload button according to buttonText and detaches the player. It leaves the player view
         * visible and makes no listener call.
         */
        @Override
        public void showError(String errorMesage, String buttonText, final View.OnClickListener onClickListener)
        {
            Intrinsics.checkNotNullParameter(errorMesage, "error");
            StreamBoardBinding binding = this.binding;

            binding.textStream.setText(errorMesage);

            View textStream = binding.textStream;
            Intrinsics.checkNotNullExpressionValue(textStream, "textStream");
            textStream.setVisibility(View.VISIBLE);

            View progressOverlay = binding.progressStream;
            Intrinsics.checkNotNullExpressionValue(progressOverlay, "progressStream");
            progressOverlay.setVisibility(View.GONE);

            if (buttonText != null) {
                Button button = binding.reloadButton;
                Intrinsics.checkNotNull(button);

                button.setVisibility(View.VISIBLE);
                button.setText(buttonText);
                button.setOnClickListener(onClickListener);
            }

            else {
                View button = binding.reloadButton;
                Intrinsics.checkNotNullExpressionValue(button, "reloadButton");
                button.setVisibility(View.GONE);
            }

            binding.playerView.setPlayer(null);
        }

        /**
         * Toggles only the fullscreen button; when the layout has none, the call does nothing.
         */
        @Override
        public void setControlsVisible(boolean controlsVisible) {
            View fullscreenView = binding.getRoot().findViewById(R.id.imageButton_fullscreen);
            if (fullscreenView != null) {
                fullscreenView.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Accepts null, in which case progress, error text and the reload button are hidden and
         * the view is left with no player.
         */
        @Override
        public void setPlayer(Player player)
        {
            StreamBoardBinding binding = this.binding;
            View progressOverlay = binding.progressStream;
            Intrinsics.checkNotNullExpressionValue(progressOverlay, "progressStream");
            // Progress, error text and the reload button are hidden before the
            // player is attached.
            progressOverlay.setVisibility(View.GONE);

            View textStream = binding.textStream;
            Intrinsics.checkNotNullExpressionValue(textStream, "textStream");
            textStream.setVisibility(View.GONE);

            View reloadButton = binding.reloadButton;
            Intrinsics.checkNotNullExpressionValue(reloadButton, "reloadButton");
            reloadButton.setVisibility(View.GONE);

            if(binding.playerView.getPlayer() != null) {
                binding.playerView.setPlayer(null);
            }

            binding.playerView.setPlayer(player);
        }

        /**
         * Loading state: the progress overlay is shown and the error text and reload button are
         * hidden; the player view and any attached player are left as they are.
         */
        @Override
        public void showLoading()
        {
            StreamBoardBinding binding = this.binding;

            View textStream = binding.textStream;
            Intrinsics.checkNotNullExpressionValue(textStream, "textStream");
            textStream.setVisibility(View.GONE);

            View reloadButton = binding.reloadButton;
            Intrinsics.checkNotNullExpressionValue(reloadButton, "reloadButton");
            reloadButton.setVisibility(View.GONE);

            View progressOverlay = binding.progressStream;
            Intrinsics.checkNotNullExpressionValue(progressOverlay, "progressStream");
            progressOverlay.setVisibility(View.VISIBLE);
        }

        /**
         * Pausing changes no views here; the holder keeps its views and player as they are.
         */
        @Override
        public void onPause() {
        }
    }

    /**
     * Callbacks from the holders: onPlaybackChanged reports the playing state and is sent only by
     * the audio holder, while the others carry the user's play, pause and fullscreen taps. These
     * holders do not call onReloadClicked; the reload button runs the OnClickListener passed to
     * showError.
     */
    public interface StreamBoardListener
    {
        void onPlaybackChanged(final boolean isPlaying);
        void onPlayClicked();
        void onFullscreenClicked();
        void onReloadClicked();
        void onPauseClicked();
    }
}
