/*
 * Exposes the module's context as a Provider: get() asks the module each time and throws
 * NullPointerException if it returns null. It takes no other providers, so it sits at the root of
 * the component's graph.
 */
package app.di.provider;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider {

    private final ProximaModule module;

    public ContextFactory(ProximaModule module) {
        this.module = module;
    }

    public static ContextFactory create(ProximaModule module) {
        return new ContextFactory(module);
    }

    public static Context provideInstance(ProximaModule module) {
        return proxyProvide(module);
    }

    public static Context proxyProvide(ProximaModule module) {
        Context context = module.provideContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }
}
