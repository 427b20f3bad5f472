/*
 * Supplies an ErrorResponseInterceptor on demand. get() resolves a BadRequestListener, passes it
 * to NetworkModule.provideAuthentError and refuses a null result. The static methods run the same
 * steps for callers that hold their own module, or that hold an already resolved listener.
 */
package app.di.factory;

import app.network.interceptor.BadRequestListener;
import app.network.interceptor.ErrorResponseInterceptor;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceFactory implements Provider<ErrorResponseInterceptor> {
    private final NetworkModule module;

    private final Provider<BadRequestListener> provider;

    public DataSourceFactory(NetworkModule module, Provider<BadRequestListener> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DataSourceFactory create(NetworkModule module, Provider<BadRequestListener> provider) {
        return new DataSourceFactory(module, provider);
    }

    public static ErrorResponseInterceptor provideDataSource(NetworkModule module, Provider<BadRequestListener> provider) {
        // The listener is fetched from its provider on every call, so whether the same listener is
        // reused depends on that provider.
        return checkDataSource(module, provider.get());
    }

    public static ErrorResponseInterceptor checkDataSource(NetworkModule module, BadRequestListener provider) {
        ErrorResponseInterceptor dataSource = module.provideAuthentError(provider);
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so callers never get null back.
        Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
        return (ErrorResponseInterceptor) dataSource;
    }

    @Override
    public ErrorResponseInterceptor get() {
        return provideDataSource(module, provider);
    }
}
