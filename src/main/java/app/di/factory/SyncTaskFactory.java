/*
 * Supplies a BadRequestListener by calling AppModule.provideAppSettings on every get() and
 * rejecting null; it has no other dependencies and caches nothing.
 */
package app.di.factory;

import app.network.interceptor.BadRequestListener;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncTaskFactory implements Provider<BadRequestListener> {

    private final AppModule module;


    public SyncTaskFactory(final AppModule module) {

        this.module = module;

    }


    public static SyncTaskFactory create(final AppModule module) {

        return new SyncTaskFactory(module);

    }


    public static BadRequestListener provideFromModule(final AppModule module) {

        return SyncTaskFactory.provide(module);

    }


    public static BadRequestListener provide(final AppModule module) {

        // The module method is named provideAppSettings; its result is typed as the
        // BadRequestListener bound here.
        final BadRequestListener badRequestListener = module.provideAppSettings();

        // A null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(badRequestListener, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public BadRequestListener get() {

        return SyncTaskFactory.provideFromModule(this.module);

    }

}
