/*
 * Supplies the trip step view by resolving a LudicStepTripPresenter from presenterProvider and
 * passing it to LudicTourModule.provideTripView. get() calls provideFromProvider, which resolves
 * the presenter, then provideTripView, which rejects a null view. When presenterProvider is a
 * TripFactory, each get() here also resolves that presenter's eight dependencies again through its
 * providers.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripViewContract;

public final class TripViewFactory implements Provider<LudicStepTripViewContract> {
  private final LudicTourModule module;

  private final Provider<LudicStepTripPresenter> presenterProvider;

  public TripViewFactory(LudicTourModule module,
      Provider<LudicStepTripPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static TripViewFactory create(LudicTourModule module,
      Provider<LudicStepTripPresenter> presenterProvider) {
    return new TripViewFactory(module, presenterProvider);
  }

  public static LudicStepTripViewContract provideFromProvider(LudicTourModule module,
      Provider<LudicStepTripPresenter> presenterProvider) {
    return provideTripView(module, presenterProvider.get());
  }

  public static LudicStepTripViewContract provideTripView(LudicTourModule module,
      LudicStepTripPresenter presenter) {
    // A null view from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTripView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LudicStepTripViewContract get() {
    return provideFromProvider(module, presenterProvider);
  }
}
