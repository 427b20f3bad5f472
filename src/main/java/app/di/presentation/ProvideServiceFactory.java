/*
 * Exposes PresentationModule.provideProTipsActionsNotifier as a Provider of ListenerRegistry. It
 * needs no dependencies, so get() and resolve only forward the module and null-check the result,
 * calling the module again on every get().
 */
package app.di.presentation;

import app.ui.transition.ListenerRegistry;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideServiceFactory implements Provider<ListenerRegistry> {
  private final PresentationModule module;

  public ProvideServiceFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public ListenerRegistry get() {
    return resolve(module);
  }

  public static ProvideServiceFactory create(PresentationModule module) {
    return new ProvideServiceFactory(module);
  }

  public static ListenerRegistry resolve(PresentationModule module) {
    return provideService(module);
  }

  public static ListenerRegistry provideService(PresentationModule instance) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProTipsActionsNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
