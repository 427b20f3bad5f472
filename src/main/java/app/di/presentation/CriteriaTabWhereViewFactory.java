/*
 * Builds the CriteriaTabWhereView2 for the dependency graph. Each get call resolves a presenter
 * and a permission requester from the stored providers, passes them to
 * PresentationModule.provideCriteriaTabWhereView and rejects a null result. Because the presenter
 * is fetched on every get, a presenter provider that builds new objects yields a fresh presenter
 * for each view.
 */
package app.di.presentation;

import app.location.permission.PermissionRequester;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWherePresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereView2;

import javax.inject.Provider;

public final class CriteriaTabWhereViewFactory implements Provider<CriteriaTabWhereView2> {
  private final PresentationModule module;

  private final Provider<CriteriaTabWherePresenter> presenterProvider;

  private final Provider<PermissionRequester> permissionRequesterProvider;

  public CriteriaTabWhereViewFactory(PresentationModule module,
      Provider<CriteriaTabWherePresenter> presenterProvider,
      Provider<PermissionRequester> permissionRequesterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
  }

  @Override
  public CriteriaTabWhereView2 get() {
    return provideInstance(module, presenterProvider, permissionRequesterProvider);
  }

  public static CriteriaTabWhereView2 provideInstance(PresentationModule module,
      Provider<CriteriaTabWherePresenter> presenterProvider,
      Provider<PermissionRequester> permissionRequesterProvider) {
    // The presenter is resolved before the permission requester, and neither is cached between
    // calls.
    return proxyProvideCriteriaTabWhereView(module, presenterProvider.get(), permissionRequesterProvider.get());
  }

  public static CriteriaTabWhereViewFactory create(PresentationModule module,
      Provider<CriteriaTabWherePresenter> presenterProvider,
      Provider<PermissionRequester> permissionRequesterProvider) {
    // Creates the factory only; no presenter or requester is looked up until get runs.
    return new CriteriaTabWhereViewFactory(module, presenterProvider, permissionRequesterProvider);
  }

  public static CriteriaTabWhereView2 proxyProvideCriteriaTabWhereView(PresentationModule instance,
      CriteriaTabWherePresenter presenter, PermissionRequester permissionRequester) {
    // A null view from the module throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideCriteriaTabWhereView(presenter, permissionRequester), "Cannot return null from a non-@Nullable @Provides method");
  }
}
