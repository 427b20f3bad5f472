/*
 * Dagger-style provider for InjectingWorkerFactory. It keeps the map provider and, on each get(),
 * reads the current map and constructs a new factory. create wraps a map provider, while
 * newInstance builds a factory directly without wrapping.
 */
package fr.galmezo.apptourism.service.scheduling.factory;

import androidx.work.RxWorker;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() narrows its return type to InjectingWorkerFactory.
 */
public final class WorkerFactoryProvider implements Provider {
  private final Provider<Map<Class<? extends RxWorker>, Provider<RxWorkerCreator>>> rxWorkersProvider;

  public WorkerFactoryProvider(
    Provider<Map<Class<? extends RxWorker>, Provider<RxWorkerCreator>>> rxWorkersProvider) {
    this.rxWorkersProvider = rxWorkersProvider;
  }

  @Override
  public InjectingWorkerFactory get() {
    return newInstance(rxWorkersProvider);
  }

  public static WorkerFactoryProvider create(
      Provider<Map<Class<? extends RxWorker>, Provider<RxWorkerCreator>>> rxWorkersProvider) {
    return new WorkerFactoryProvider(rxWorkersProvider);
  }

  public static InjectingWorkerFactory newInstance(
      Provider<Map<Class<? extends RxWorker>, Provider<RxWorkerCreator>>> rxWorkersProvider) {
    // The map is read here, once for each new factory, not when this provider is created.
    return new InjectingWorkerFactory(rxWorkersProvider.get());
  }
}
