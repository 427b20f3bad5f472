/*
 * Supplies a Mapper from StepEntity to TimelineStep by calling
 * TourInProgressModule.provideTimelineStepMapper, which takes no dependencies and constructs a new
 * TimelineStepMapper each time. get() goes through provideInstance to
 * proxyProvideTimelineStepMapper, where a null result would raise NullPointerException.
 */
package app.di.presentation;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimelineStepMapperFactory implements Provider {
  // The only input, since the mapper needs nothing but the module; there are no dependency
  // providers to resolve.
  private final TourInProgressModule module;

  public TimelineStepMapperFactory(TourInProgressModule module) {
    this.module = module;
  }

  @Override
  public Mapper<StepEntity, TimelineStep> get() {
    return provideInstance(module);
  }

  public static TimelineStepMapperFactory create(TourInProgressModule module) {
    return new TimelineStepMapperFactory(module);
  }

  public static Mapper<StepEntity, TimelineStep> provideInstance(TourInProgressModule module) {
    return proxyProvideTimelineStepMapper(module);
  }

  public static Mapper<StepEntity, TimelineStep> proxyProvideTimelineStepMapper(
      TourInProgressModule instance) {
    return Preconditions.checkNotNull(instance.provideTimelineStepMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
