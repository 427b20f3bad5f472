/*
 * Supplies UserPresentationView2 through PresentationModule.provideUserPresentationView, given a
 * UserPresentationPresenter resolved on each get(). get() passes the module and provider to
 * proxyProvide, which resolves the presenter and hands it to provideInstance, where a null result
 * is rejected.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationPresenter;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationView2;

import javax.inject.Provider;

public final class UserPresentationViewFactory implements Provider<UserPresentationView2> {
  /**
   * Shared module whose provide method builds the view; the same instance is used for every
   * request.
   */
  private final PresentationModule module;

  private final Provider<UserPresentationPresenter> presenterProvider;

  public UserPresentationViewFactory(PresentationModule module,
      Provider<UserPresentationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserPresentationView2 get() {
    return proxyProvide(module, presenterProvider);
  }

  public static UserPresentationViewFactory create(PresentationModule module,
      Provider<UserPresentationPresenter> presenterProvider) {
    return new UserPresentationViewFactory(module, presenterProvider);
  }

  public static UserPresentationView2 proxyProvide(PresentationModule instance,
      Provider<UserPresentationPresenter> presenterProvider) {
    // The presenter provider is resolved once per view built.
    return provideInstance(instance, presenterProvider.get());
  }

  public static UserPresentationView2 provideInstance(PresentationModule instance,
      UserPresentationPresenter presenterProvider) {
    // Throws a NullPointerException with this message if the module returns a null view.
    return Preconditions.checkNotNull(instance.provideUserPresentationView(presenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
