package app.sync.blocking;

/** Executes a synchronization, and expose errors */
public interface SyncExecutor {

    /**
     * Run a new synchronisation and await for it.
     * @return the first error reported by the synchronisation, or null if everything went fine.
     */
    Throwable sync();

    /**
     * Await for pending synchronization, then stop.
     * @return any error that occur during pending synchronisation, or null if everything went fine.
     */
    Throwable pendingSync();
}
