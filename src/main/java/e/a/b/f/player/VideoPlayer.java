/*
 * Wraps one ExoPlayer for video playback and relays its state changes and errors to a
 * PlayerListener given at construction. The constructor creates the player with an adaptive track
 * selector and registers an event listener that forwards to that callback. playUrl parses the URL,
 * prepares an extractor source whose data source factory gets a bandwidth meter, and then calls
 * resume. pause and resume only toggle playWhenReady, stop halts playback but keeps the instance,
 * and release frees it for good, after which every control method does nothing.
 */
package e.a.b.f.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.Player;

import fr.galmezo.apptourism.R;

public final class VideoPlayer {

  /**
   * Receives player events; onPlaybackError carries none of the ExoPlaybackException details.
   */
  public interface PlayerListener {
    void onPlaybackError();

    /**
     * playbackState is ExoPlayer's Player state constant, passed through unchanged.
     */
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
  }

  private SimpleExoPlayer player;
  private final Context appContext;
  private final PlayerListener callback;

  public final SimpleExoPlayer getPlayer() {
    return player;
  }

  public final void playUrl(String url) {
    // A new meter is made on each call, so its bandwidth estimate starts over for every URL.
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    // Produces DataSource instances through which media data is loaded.
    DefaultDataSourceFactory dataSourceFactory =
      new DefaultDataSourceFactory(appContext, Util.getUserAgent(appContext, appContext.getString(R.string.app_name)), bandwidthMeter);
    // This is the MediaSource representing the media to be played.
    com.google.android.exoplayer2.source.ExtractorMediaSource videoSource =
      new com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
    // Prepare the MediaSource.
    if (player != null) {
      player.prepare(videoSource);
    }
    this.resume();
  }

  public final void resume() {
    if (player != null) {
      player.setPlayWhenReady(true);
    }
  }

  public final void pause() {
    if (player != null) {
      player.setPlayWhenReady(false);
    }
  }

  /**
   * Unlike release, stop keeps the player, so a later playUrl can prepare it again.
   */
  public final void stop() {
    if (player != null) {
      player.stop();
    }
  }

  public final void release() {
    if (player != null) {
      player.release();
    }
    player = null;
  }

  public VideoPlayer(Context context, PlayerListener listener) {
    appContext = context;
    // listener must be non-null, because the event listener calls it without a check on every
    // state change and error.
    callback = listener;
    com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory =
      new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
    player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(appContext, trackSelector);
    if (player != null) {
      // Registered once, here, so every later playUrl on this instance reports through the same
      // callback.
      player.addListener(new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
          callback.onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
          callback.onPlaybackError();
        }
      });
    }
  }

}
