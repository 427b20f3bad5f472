package e.a.b.f.player;

import android.content.Context;

import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.p0.q;
import com.google.android.exoplayer2.q0.g0;
import com.google.android.exoplayer2.source.o;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.media.files.MediaFiles;

import fr.galmezo.apptourism.R;

/**
 * Player for streams without listeners; the URL may be resolved to a local file first.
 */
public final class StreamPlayer {

    private h0 player;
    private final Context appContext;

    public final h0 getPlayer() {
        return player;
    }

    /**
     * Returns 0 after release instead of throwing.
     */
    public final long getPosition() {
        return player != null ? player.O() : 0L;
    }

    public StreamPlayer(Context context) {
        appContext = context;
        com.google.android.exoplayer2.trackselection.a.a_2 trackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.a.a_2();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = com.google.android.exoplayer2.k.g(appContext, trackSelector);
    }

    public final void playUrl(String url) {
        // Produces DataSource instances through which media data is loaded.
        q dataSourceFactory =
                new q(appContext, g0.G(appContext, appContext.getString(R.string.app_name)));
        // This is the MediaSource representing the media to be played.
        o mediaSource = new o.b_2(dataSourceFactory).a(MediaFiles.getUriOrRemote(appContext, url));
        // Prepare the MediaSource.
        if (player != null) {
            player.p0(mediaSource);
        }
        // Checked again although nothing between the two checks reassigns player.
        if (player != null) {
            player.v(true);
        }
    }

    /**
     * offset is passed straight through to the player as the seek target.
     */
    public final void seekTo(long offset) {
        if (player != null) {
            player.S(offset);
        }
    }

    /**
     * After release every method becomes a no-op and getPosition returns 0.
     */
    public final void release() {
        if (player != null) {
            player.r0();
        }
        player = null;
    }

}
