package app.core;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import cz.pelvalin.fortuna.model.live.stream.LiveStreamType;
import cz.pelvalin.fortuna.repository.StreamRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for Live stream player information.
 *
 */
public final class LiveStreamPlayer {

  /**
   * Stream fields are kept across release(), so a new player can be built from them later.
   */
  public StreamRepository.StreamId streamInfo;
  public LiveStreamType streamType;
  public String streamUrl;

  public ExoPlayer player;

  /**
   * Returns current player instance or null if it's released.
   *
   * @return player
   */
  public final ExoPlayer getPlayer() {
    return this.player;
  }

  /**
   * Returns current stream info or null if not set.
   *
   * @return stream info
   */
  public final StreamRepository.StreamId getStreamInfo() {
    return this.streamInfo;
  }

  /**
   * Sets stream info. Only object is set, actual stream player is not created.
   *
   * @param streamInfo stream id
   */
  public final void setStreamInfo(StreamRepository.StreamId streamInfo) {
    this.streamInfo = streamInfo;
  }

  /**
   * Returns current stream type or null if not set.
   *
   * @return stream type
   */
  public final LiveStreamType getStreamType() {
    return this.streamType;
  }

  /**
   * Sets stream type.
   *
   * @param streamType stream type
   */
  public final void setStreamType(LiveStreamType streamType) {
    this.streamType = streamType;
  }

  /**
   * Returns current stream url or null if not set.
   *
   * @return stream url
   */
  public final String getStreamUrl() {
    return this.streamUrl;
  }

  /**
   * Sets stream url.
   *
   * @param streamUrl stream url
   */
  public final void setStreamUrl(String streamUrl) {
    this.streamUrl = streamUrl;
  }

  /**
   * Creates and returns player.
   *
   * @param context  Context
   * @param listener Listener
   * @return player
   */
  public final ExoPlayer createPlayer(Context context, Player.Listener listener) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Each call builds a new player and overwrites the field; only release() frees the player held
    // there.
    this.player = new ExoPlayer.Builder(context).build();
    if ((listener != null) && this.player != null) {
      this.player.addListener(listener);
    }
    ExoPlayer localPlayer = this.player;
    Intrinsics.checkNotNull(localPlayer);
    return localPlayer;
  }

  /**
   * Bit 2 of the mask marks listener as omitted, so it becomes null and no listener is attached.
   */
  public static /* synthetic */ ExoPlayer createPlayer$default(LiveStreamPlayer liveStreamPlayer, Context context, Player.Listener listener, int mask, Object marker) {
    if ((mask & 2) != 0) {
      listener = null;
    }
    return liveStreamPlayer.createPlayer(context, listener);
  }

  /**
   * Releases only player instance, stream params are not reset, so player can be recreated later.
   */
  public final void release() {
    // The field is cleared even when no player existed, so getPlayer() returns null after any
    // release() call.
    Player local = this.player;
    if (local != null) {
      local.release();
    }
    this.player = null;
  }


}
