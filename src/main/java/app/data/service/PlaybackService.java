package app.data.service;

import app.data.model.ItemType;

import f.b.r;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.opinion.Opinion;
import fr.galmezo.apptourism.domain.model.sync.SyncResult;

public interface PlaybackService {

    /**
     * Synchronous readiness check.
     */
    boolean isReady();

    void prepare();

    f.b.b_2 playFromLocation(LocationEntity position);

    f.b.b_2 updateVisit(Opinion visitId);

    f.b.b_2 playTrack(String trackPath);

    f.b.b_2 startPlayback();

    f.b.b_2 stopPlayback();

    f.b.b_2 resumePlayback(long position);

    /**
     * Start and stop take the same track id and mode.
     */
    f.b.b_2 startWithMode(long trackId, ItemType mode);

    f.b.b_2 stopWithMode(long trackId, ItemType mode);

    f.b.b_2 cancelPlayback(long sessionId);

    f.b.b_2 seekToTime(long currentPosition);

    /**
     * Volume is applied per device id.
     */
    f.b.b_2 setVolume(long deviceId, int volume);

    f.b.b_2 setMuted(boolean muted);

    /**
     * Synchronous release of the player.
     */
    void releasePlayer();

    /**
     * Playback state emitted as sync results.
     */
    r<SyncResult> observePlaybackState();

    r<Boolean> isPlaying();
}
