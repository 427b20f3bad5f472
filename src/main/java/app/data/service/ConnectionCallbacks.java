package app.data.service;

/**
 * Four state callbacks for a connection: connected, disconnected, suspended and failed.
 */
public interface ConnectionCallbacks {
    void onConnected();
    void onDisconnected();
    void onSuspended();
    void onFailed();
}
