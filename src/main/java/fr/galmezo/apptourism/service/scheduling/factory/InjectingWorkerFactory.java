/*
 * WorkManager worker factory that builds workers through injected creators. createWorker resolves
 * the class name, looks up a Provider<RxWorkerCreator> keyed by that exact class, and lets the
 * creator build the worker. A step that finds nothing returns null, which makes WorkManager fall
 * back to its default creation for that worker.
 */
package fr.galmezo.apptourism.service.scheduling.factory;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public final class InjectingWorkerFactory extends WorkerFactory {

  /**
   * Keyed by concrete worker class. Lookup uses the exact Class, so a subclass that is not listed
   * as its own key does not match.
   */
  private final Map<Class<? extends RxWorker>, Provider<RxWorkerCreator>> rxWorkerProviders;

  @Inject
  public InjectingWorkerFactory(
    Map<Class<? extends RxWorker>, Provider<RxWorkerCreator>> rxWorkers) {
        this.rxWorkerProviders = rxWorkers;
    }

    @Nullable
    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Class<?> workerClass;
        try {
            // An unknown class name is treated as unhandled and yields null.
            workerClass = Class.forName(workerClassName);
        } catch (ClassNotFoundException exception) {
            return null;
        }
        Provider<RxWorkerCreator> workerCreatorProvider = this.rxWorkerProviders.get(workerClass);
        if (workerCreatorProvider == null) {
            return null;
        }
        // The creator is fetched from its provider on each createWorker call, so its lifetime
        // follows the provider's binding.
        RxWorkerCreator workerCreator = workerCreatorProvider.get();
        if (workerCreator == null) {
            return null;
        }
        return workerCreator.create(appContext, workerParameters);
    }
}
