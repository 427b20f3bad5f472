/*
 * Supplies a Mapper from TourEntity to TourViewModel, built by
 * TourInProgressModule.provideTourViewModelMapper from a Mapper of StepEntity to TimelineStep.
 * get() hands the module and the step-mapper provider to provideInstance, which resolves the step
 * mapper and passes it to proxyProvideModelMapper for the module call and null check.
 */
package app.di.presentation;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;

import javax.inject.Provider;

public final class ModelMapperFactory implements Provider<Mapper<TourEntity, TourViewModel>> {
  private final TourInProgressModule module;

  /**
   * Supplies the step-level mapper the tour-level mapper is built from; it is resolved once per
   * get() call.
   */
  private final Provider<Mapper<StepEntity, TimelineStep>> mapperProvider;

  public ModelMapperFactory(TourInProgressModule module,
      Provider<Mapper<StepEntity, TimelineStep>> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  public static ModelMapperFactory create(TourInProgressModule module,
      Provider<Mapper<StepEntity, TimelineStep>> mapperProvider) {
    return new ModelMapperFactory(module, mapperProvider);
  }

  public static Mapper<TourEntity, TourViewModel> provideInstance(TourInProgressModule module,
      Provider<Mapper<StepEntity, TimelineStep>> mapperProvider) {
    return proxyProvideModelMapper(module, mapperProvider.get());
  }

  public static Mapper<TourEntity, TourViewModel> proxyProvideModelMapper(TourInProgressModule instance,
      Mapper<StepEntity, TimelineStep> mapper) {
    // Returns the module's mapper unchanged, or throws NullPointerException with this message if
    // it is null.
    return Preconditions.checkNotNull(instance.provideTourViewModelMapper(mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<TourEntity, TourViewModel> get() {
    return provideInstance(module, mapperProvider);
  }
}
