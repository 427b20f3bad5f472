/*
 * Supplies a Facebook CallbackManager to the dependency graph. It delegates to
 * SignInModule.provideCallbackManager and rejects a null result, with get, provideInstance and the
 * proxy method forming one chain.
 */
package app.di.presentation;

import com.facebook.CallbackManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallbackManagerFactory implements Provider<CallbackManager> {
  private final SignInModule module;

  public CallbackManagerFactory(SignInModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return provideInstance(module);
  }

  public static CallbackManager provideInstance(SignInModule module) {
    return proxyProvideCallbackManager(module);
  }

  public static CallbackManagerFactory create(SignInModule module) {
    return new CallbackManagerFactory(module);
  }

  /**
   * If the module returns null, this throws a NullPointerException carrying the message below, so
   * callers never receive a null manager.
   */
  public static CallbackManager proxyProvideCallbackManager(SignInModule instance) {
    return Preconditions.checkNotNull(instance.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
