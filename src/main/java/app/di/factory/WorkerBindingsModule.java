package app.di.factory;

import dagger.Binds;
import dagger.Module;

import fr.galmezo.apptourism.service.scheduling.factory.RxWorkerCreator;
import fr.galmezo.apptourism.service.worker.worker.PendingSyncWorker;
import fr.galmezo.apptourism.service.worker.worker.SyncFlowWorker;

/**
 * Binds both worker factories to RxWorkerCreator. With two bindings for the same type and no
 * qualifier or multibinding, Dagger rejects the graph if both are installed.
 */
@Module
public abstract class WorkerBindingsModule {

    @Binds
    public abstract RxWorkerCreator bindPendingSyncWorkerFactory(final PendingSyncWorker.PendingSyncWorkerFactory factory);

    @Binds
    public abstract RxWorkerCreator bindSyncFlowWorkerFactory(final SyncFlowWorker.SyncFlowWorkerFactory factory);

}
