/*
 * Supplies the indoor tour-in-progress view. Its get resolves an indoor presenter from the stored
 * provider, passes it to TourInProgressModule.provideIndoorView and rejects a null result.
 */
package app.di.presentation;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorMvpView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorPresenter;

import javax.inject.Provider;

public final class TourIndoorViewFactory implements Provider<TourInProgressIndoorMvpView> {
  private final TourInProgressModule module;

  private final Provider<TourInProgressIndoorPresenter> presenterProvider;

  public TourIndoorViewFactory(TourInProgressModule module,
      Provider<TourInProgressIndoorPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TourInProgressIndoorMvpView get() {
    return provideInstance(module, presenterProvider);
  }

  public static TourInProgressIndoorMvpView provideInstance(TourInProgressModule module,
      Provider<TourInProgressIndoorPresenter> presenterProvider) {
    // A presenter is requested on every call, so the view gets whatever instance the presenter
    // provider yields at that moment.
    return proxyProvideIndoorView(module, presenterProvider.get());
  }

  public static TourIndoorViewFactory create(TourInProgressModule module,
      Provider<TourInProgressIndoorPresenter> presenterProvider) {
    // Creates the factory only; the presenter is not requested until get.
    return new TourIndoorViewFactory(module, presenterProvider);
  }

  public static TourInProgressIndoorMvpView proxyProvideIndoorView(TourInProgressModule instance,
      TourInProgressIndoorPresenter presenter) {
    // A null view from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideIndoorView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
