package app.data.service;

import io.reactivex.Observable;

/**
 * Streams Float readings as an Observable.
 */
public interface SignalService {

    Observable<Float> readSignal();
}
