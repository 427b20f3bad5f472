/*
 * get() resolves a Context from its provider, passes it to
 * NetworkModule.provideConnectionCallbacks and null-checks the result. No instance is cached, so
 * each call reaches the module again.
 */
package app.di.factory;

import android.content.Context;

import app.data.service.ConnectionCallbacks;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ConnectionCallbacks from NetworkModule, built from an Android Context.
 */
public final class DatabaseFactory implements Provider<ConnectionCallbacks> {

    private final NetworkModule module;

    private final Provider<Context> contextProvider;


    public DatabaseFactory(final NetworkModule module, final Provider<Context> contextProvider) {

        this.module = module;

        this.contextProvider = contextProvider;

    }


    public static DatabaseFactory create(final NetworkModule module, final Provider<Context> contextProvider) {

        return new DatabaseFactory(module, contextProvider);

    }


    public static ConnectionCallbacks provideFromProvider(final NetworkModule module, final Provider<Context> contextProvider) {

        // The context provider is queried on every call; if it throws, the module is never
        // reached.
        return DatabaseFactory.provide(module, contextProvider.get());

    }


    public static ConnectionCallbacks provide(final NetworkModule module, final Context context) {

        final ConnectionCallbacks connectionCallbacks = module.provideConnectionCallbacks(context);

        // A null ConnectionCallbacks turns into a NullPointerException with this message.
        return Preconditions.checkNotNull(connectionCallbacks, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public ConnectionCallbacks get() {

        // Takes the same path as the static provideFromProvider, so instance and static callers
        // get identical checks.
        return DatabaseFactory.provideFromProvider(this.module, this.contextProvider);

    }

}
