package app.data.service;

public interface LifecycleService {

    void onResume();

    void onPause();

    /**
     * Bind, unbind and start return completables; resume and pause do not.
     */
    f.b.b_2 bindService();

    f.b.b_2 unbindService();

    f.b.b_2 startService();
}
