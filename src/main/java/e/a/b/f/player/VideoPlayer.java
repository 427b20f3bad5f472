package e.a.b.f.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.p0.o;
import com.google.android.exoplayer2.p0.q;
import com.google.android.exoplayer2.q0.g0;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.z;

import fr.galmezo.apptourism.R;

/**
 * Wraps one player instance for URL playback and forwards state changes and errors to the
 * listener.
 */
public final class VideoPlayer {

  public interface PlayerListener {
    void onPlaybackError();

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
  }

  private h0 player;
  private final Context appContext;
  private final PlayerListener callback;

  public final h0 getPlayer() {
    return player;
  }

  /**
   * Builds a new source per call, so calling again replaces the current media.
   */
  public final void playUrl(String url) {
    o bandwidthMeter = new o();
    // Produces DataSource instances through which media data is loaded.
    q dataSourceFactory =
      new q(appContext, g0.G(appContext, appContext.getString(R.string.app_name)), bandwidthMeter);
    // This is the MediaSource representing the media to be played.
    com.google.android.exoplayer2.source.o videoSource =
      new com.google.android.exoplayer2.source.o.b_2(dataSourceFactory).a(Uri.parse(url));
    // Prepare the MediaSource.
    if (player != null) {
      // Skipped after release, when player is null.
      player.p0(videoSource);
    }
    // Playback starts immediately once the source is prepared.
    this.resume();
  }

  public final void resume() {
    if (player != null) {
      player.v(true);
    }
  }

  public final void pause() {
    if (player != null) {
      player.v(false);
    }
  }

  public final void stop() {
    if (player != null) {
      player.T();
    }
  }

  /**
   * Nulling the field makes every later call a no-op; a released wrapper cannot be reused.
   */
  public final void release() {
    if (player != null) {
      player.r0();
    }
    player = null;
  }

  /**
   * The listener is registered before any media is set, so state changes from the first playUrl
   * are reported.
   */
  public VideoPlayer(Context context, PlayerListener listener) {
    appContext = context;
    callback = listener;
    com.google.android.exoplayer2.trackselection.a.a_2 trackSelectionFactory =
      new com.google.android.exoplayer2.trackselection.a.a_2();
    DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
    player = com.google.android.exoplayer2.k.g(appContext, trackSelector);
    if (player != null) {
      player.o(new z.a() {
        @Override
        public void v(boolean playWhenReady, int playbackState) {
          // callback is not null-checked; a null listener throws here on the first event.
          callback.onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        public void y(j error) {
          callback.onPlaybackError();
        }
      });
    }
  }

}
