package app.data.service;

import app.data.model.ItemType;

import io.reactivex.Observable;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntry;
import fr.galmezo.apptourism.domain.model.sync.SyncResult;

/**
 * Audio playback contract. isReady, prepare and releasePlayer are synchronous, while play, stop,
 * seek, volume and visit updates return Completables. Playback state and the playing flag are
 * exposed as Observable streams.
 */
public interface PlaybackService {

    /**
     * Synchronous, so callers can check readiness before issuing any Completable command.
     */
    boolean isReady();

    void prepare();

    io.reactivex.Completable playFromLocation(LocationEntity position);

    io.reactivex.Completable updateVisit(OpinionEntry visitId);

    io.reactivex.Completable playTrack(String trackPath);

    io.reactivex.Completable startPlayback();

    io.reactivex.Completable stopPlayback();

    io.reactivex.Completable resumePlayback(long position);

    /**
     * Shares its parameter shape with stopWithMode, taking a track id plus an ItemType for the
     * mode.
     */
    io.reactivex.Completable startWithMode(long trackId, ItemType mode);

    io.reactivex.Completable stopWithMode(long trackId, ItemType mode);

    io.reactivex.Completable cancelPlayback(long sessionId);

    io.reactivex.Completable seekToTime(long currentPosition);

    io.reactivex.Completable setVolume(long deviceId, int volume);

    io.reactivex.Completable setMuted(boolean muted);

    void releasePlayer();

    /**
     * Emits SyncResult values over time; isPlaying separately streams the Boolean flag.
     */
    Observable<SyncResult> observePlaybackState();

    Observable<Boolean> isPlaying();
}
