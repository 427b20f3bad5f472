package app.data.service;

/**
 * Synchronous resume and pause hooks, plus Completables to bind, unbind and start.
 */
public interface LifecycleService {

    void onResume();

    void onPause();

    io.reactivex.Completable bindService();

    io.reactivex.Completable unbindService();

    io.reactivex.Completable startService();
}
