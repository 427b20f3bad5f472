/*
 * Produces a CheckAppUpdate from AppModule2.provideAppUpdate, passing it a PermissionChecker
 * fetched from a provider. get() resolves the provider through provideUseCaseProxy, and the module
 * call with its null check sits in provideUseCase.
 */
package app.di.factory;

import app.data.service.PermissionChecker;
import app.tour.usecase.CheckAppUpdate;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseFactory3 implements Provider<CheckAppUpdate> {
  private final AppModule2 module;

  /**
   * Stored unresolved and fetched anew at every get().
   */
  private final Provider<PermissionChecker> permissionCheckerProvider;

  public UseCaseFactory3(AppModule2 module,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.module = module;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public CheckAppUpdate get() {
    // Nothing is cached, so each repeated call reaches the module again.
    return provideUseCaseProxy(module, permissionCheckerProvider);
  }

  public static UseCaseFactory3 create(AppModule2 module,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new UseCaseFactory3(module, permissionCheckerProvider);
  }

  public static CheckAppUpdate provideUseCaseProxy(AppModule2 instance,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return provideUseCase(instance, permissionCheckerProvider.get());
  }

  public static CheckAppUpdate provideUseCase(AppModule2 instance,
      PermissionChecker permissionChecker) {
    // checkNotNull throws NullPointerException with this message when provideAppUpdate returns
    // null.
    return Preconditions.checkNotNull(instance.provideAppUpdate(permissionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
