/*
 * Produces a SignInPresenter by giving SignInModule.provideSignInPresenter a DisposableHost, a
 * BrandingManager, a SignIn, the Facebook SDK LoginManager and an ApiConfig. get() sends the
 * stored providers to provideInstance, which resolves each once in field order and calls
 * proxyProvide. proxyProvide invokes the module and throws if the result is null. No presenter is
 * retained between calls.
 */
package app.di.presentation;

import com.facebook.login.LoginManager;

import fr.galmezo.apptourism.presentation.mvp.signin.SignInPresenter;

import app.branding.BrandingManager;
import app.network.config.ApiConfigProvider.ApiConfig;
import app.user.session.SignIn;
import app.view.lifecycle.DisposableHost;

import javax.inject.Provider;

public final class SignInFactory implements Provider {
    /**
     * Module that builds the presenter. It is fixed at construction.
     */
    private final SignInModule module;

    private final Provider<DisposableHost> subscriberProvider;

    /**
     * Supplies the BrandingManager passed as the module's user argument.
     */
    private final Provider<BrandingManager> userProvider;

    /**
     * Supplies the SignIn passed as the module's repository argument.
     */
    private final Provider<SignIn> repositoryProvider;

    private final Provider<LoginManager> loginManagerProvider;

    /**
     * Supplies the ApiConfig passed as the module's auth argument.
     */
    private final Provider<ApiConfig> authProvider;

    /**
     * Only stores the providers. Resolution is deferred to get().
     */
    public SignInFactory(SignInModule module,
                         Provider<DisposableHost> subscriberProvider,
                         Provider<BrandingManager> userProvider,
                         Provider<SignIn> repositoryProvider,
                         Provider<LoginManager> loginManagerProvider,
                         Provider<ApiConfig> authProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.userProvider = userProvider;
        this.repositoryProvider = repositoryProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.authProvider = authProvider;
    }

    /**
     * Static counterpart of the constructor, with the same argument order.
     */
    public static SignInFactory create(SignInModule module,
                                       Provider<DisposableHost> subscriberProvider,
                                       Provider<BrandingManager> userProvider,
                                       Provider<SignIn> repositoryProvider,
                                       Provider<LoginManager> loginManagerProvider,
                                       Provider<ApiConfig> authProvider) {
        return new SignInFactory(module, subscriberProvider, userProvider, repositoryProvider, loginManagerProvider, authProvider);
    }

    public static SignInPresenter provideInstance(SignInModule module,
                                                  Provider<DisposableHost> subscriberProvider,
                                                  Provider<BrandingManager> userProvider,
                                                  Provider<SignIn> repositoryProvider,
                                                  Provider<LoginManager> loginManagerProvider,
                                                  Provider<ApiConfig> authProvider) {
        // Resolves left to right. If the LoginManager provider throws, for example, the ApiConfig
        // provider is never called and no presenter is built.
        return proxyProvide(module, subscriberProvider.get(), userProvider.get(), repositoryProvider.get(), loginManagerProvider.get(), authProvider.get());
    }

    public static SignInPresenter proxyProvide(SignInModule instance,
                                               DisposableHost subscriber,
                                               BrandingManager user,
                                               SignIn repository,
                                               LoginManager loginManager,
                                               ApiConfig auth) {
        // All five types differ, so a reordered provideSignInPresenter signature fails to compile
        // here instead of miswiring.
        SignInPresenter _instance = instance.provideSignInPresenter(subscriber, user, repository, loginManager, auth);
        // A null from the module is reported here as a NullPointerException.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    /**
     * A fresh chain runs on every call, so repeated calls may return distinct presenters.
     */
    @Override
    public SignInPresenter get() {
        return provideInstance(module, subscriberProvider, userProvider, repositoryProvider, loginManagerProvider, authProvider);
    }
}
