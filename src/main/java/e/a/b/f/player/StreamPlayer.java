/*
 * Wraps one ExoPlayer instance that streams media from a URL passed through MediaFiles. The
 * constructor builds the player with an adaptive track selector. playUrl prepares a new source on
 * it and starts playback, and seekTo and getPosition act on that same player. After release the
 * field is null, so getPlayer returns null, the control methods do nothing and getPosition returns
 * 0.
 */
package e.a.b.f.player;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.media.files.MediaFiles;

import fr.galmezo.apptourism.R;

public final class StreamPlayer {

    private SimpleExoPlayer player;
    private final Context appContext;

    public final SimpleExoPlayer getPlayer() {
        return player;
    }

    public final long getPosition() {
        // Returns 0 instead of failing once the player has been released.
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public StreamPlayer(Context context) {
        appContext = context;
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(appContext, trackSelector);
    }

    /**
     * Each call builds a fresh data source factory and media source, replacing whatever was
     * prepared before. The user agent is derived from the app_name string resource.
     */
    public final void playUrl(String url) {
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(appContext, Util.getUserAgent(appContext, appContext.getString(R.string.app_name)));
        // This is the MediaSource representing the media to be played.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(MediaFiles.INSTANCE.getUriOrRemote(appContext, url));
        // Prepare the MediaSource.
        if (player != null) {
            player.prepare(mediaSource);
        }
        if (player != null) {
            // Setting playWhenReady after prepare makes playback begin as soon as enough data is
            // buffered.
            player.setPlayWhenReady(true);
        }
    }

    public final void seekTo(long offset) {
        if (player != null) {
            player.seekTo(offset);
        }
    }

    public final void release() {
        if (player != null) {
            player.release();
        }
        // Clearing the reference is what turns later calls into no-ops instead of calls on a
        // released player.
        player = null;
    }

}
