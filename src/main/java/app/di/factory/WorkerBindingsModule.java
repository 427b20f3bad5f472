package app.di.factory;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import fr.galmezo.apptourism.service.scheduling.factory.RxWorkerCreator;
import fr.galmezo.apptourism.service.worker.worker.PendingSyncWorker;
import fr.galmezo.apptourism.service.worker.worker.SyncFlowWorker;

/**
 * Binds both worker factories into the map of RxWorkerCreator that InjectingWorkerFactory reads,
 * keyed by the worker class each one creates.
 */
@Module
public abstract class WorkerBindingsModule {

    @Binds
    @IntoMap
    @ClassKey(PendingSyncWorker.class)
    public abstract RxWorkerCreator bindPendingSyncWorkerFactory(final PendingSyncWorker.PendingSyncWorkerFactory factory);

    @Binds
    @IntoMap
    @ClassKey(SyncFlowWorker.class)
    public abstract RxWorkerCreator bindSyncFlowWorkerFactory(final SyncFlowWorker.SyncFlowWorkerFactory factory);

}
