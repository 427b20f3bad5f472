/*
 * Supplies the ErrorReporter returned by AppModule.provideLocalCache and has no dependencies of
 * its own. get() goes through provideConnection to proxyConnection, which calls the module each
 * time and throws NullPointerException if it returns null.
 */
package app.di.factory;

import app.crashreport.ErrorReporter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionFactory implements Provider {
    /**
     * Module whose provideLocalCache supplies every instance handed out.
     */
    private final AppModule module;

    public ConnectionFactory(AppModule module) {
        this.module = module;
    }

    public static ConnectionFactory create(AppModule module) {
        return new ConnectionFactory(module);
    }

    public static ErrorReporter provideConnection(AppModule module) {
        return proxyConnection(module);
    }

    public static ErrorReporter proxyConnection(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideLocalCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ErrorReporter get() {
        return provideConnection(module);
    }
}
