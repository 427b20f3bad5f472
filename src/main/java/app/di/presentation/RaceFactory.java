/*
 * Supplies the race step view by resolving a LudicStepRacePresenter and passing it to
 * LudicTourModule.provideRaceView. get() calls provideFromProvider, which queries
 * presenterProvider once, then provideRace, which rejects a null view; the constructor and create
 * only store the module and provider.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRacePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRaceViewContract;

public final class RaceFactory implements Provider<LudicStepRaceViewContract> {
  private final LudicTourModule module;

  private final Provider<LudicStepRacePresenter> presenterProvider;

  public RaceFactory(LudicTourModule module,
      Provider<LudicStepRacePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static RaceFactory create(LudicTourModule module,
      Provider<LudicStepRacePresenter> presenterProvider) {
    return new RaceFactory(module, presenterProvider);
  }

  public static LudicStepRaceViewContract provideFromProvider(LudicTourModule module,
      Provider<LudicStepRacePresenter> presenterProvider) {
    return provideRace(module, presenterProvider.get());
  }

  public static LudicStepRaceViewContract provideRace(LudicTourModule module,
      LudicStepRacePresenter presenter) {
    // A null from the module throws a NullPointerException with this message, so injection sites
    // never see a null view.
    return Preconditions.checkNotNull(module.provideRaceView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LudicStepRaceViewContract get() {
    return provideFromProvider(module, presenterProvider);
  }
}
