/*
 * Supplies the LudicStepInfoView2 for a ludic tour step. Its get fetches a LudicStepInfoPresenter
 * from the stored provider, passes it to LudicTourModule.provideInfoView and rejects a null view.
 */
package app.di.presentation;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoView2;

import javax.inject.Provider;

public final class LudicTourInfoFactory implements Provider<LudicStepInfoView2> {
  private final LudicTourModule module;

  private final Provider<LudicStepInfoPresenter> presenterProvider;

  public LudicTourInfoFactory(LudicTourModule module,
      Provider<LudicStepInfoPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LudicStepInfoView2 get() {
    return provideInstance(module, presenterProvider);
  }

  public static LudicStepInfoView2 provideInstance(LudicTourModule module,
      Provider<LudicStepInfoPresenter> presenterProvider) {
    // A presenter is requested from the provider on every call and is never kept by the factory.
    return proxyProvideInfoView(module, presenterProvider.get());
  }

  public static LudicTourInfoFactory create(LudicTourModule module,
      Provider<LudicStepInfoPresenter> presenterProvider) {
    return new LudicTourInfoFactory(module, presenterProvider);
  }

  public static LudicStepInfoView2 proxyProvideInfoView(LudicTourModule instance,
      LudicStepInfoPresenter presenter) {
    // If the module returns null, a NullPointerException with this message is thrown in place of
    // returning it.
    return Preconditions.checkNotNull(instance.provideInfoView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
