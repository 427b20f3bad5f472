/*
 * Hands out the Android Context held by AppModule and takes no other dependencies; each get()
 * calls provideContext again and rejects null.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {

    private final AppModule module;


    public ContextFactory(final AppModule module) {

        this.module = module;

    }


    public static ContextFactory create(final AppModule module) {

        return new ContextFactory(module);

    }


    public static Context provideFromModule(final AppModule module) {

        return ContextFactory.provide(module);

    }


    public static Context provide(final AppModule module) {

        final Context context = module.provideContext();

        // If provideContext returns null, a NullPointerException with this message is thrown
        // instead of handing null to dependents.
        return Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public Context get() {

        return ContextFactory.provideFromModule(this.module);

    }

}
