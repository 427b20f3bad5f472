/*
 * Supplies the Room database through a Provider. get() resolves a context, then proxyProvide asks
 * the module to build the database with it and rejects null. Each call builds anew; the single
 * shared database comes from the DoubleCheck wrapper applied in ProximaComponentImpl.
 */
package app.di.provider;

import android.content.Context;

import dagger.internal.Preconditions;

import fr.galmezo.proxima.cache.database.ProximaDB;

import javax.inject.Provider;

public final class DatabaseFactory implements Provider {

    private final ProximaModule module;

    private final Provider<Context> contextProvider;

    public DatabaseFactory(ProximaModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(
            ProximaModule module, Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    public static ProximaDB provideInstance(
            ProximaModule module, Provider<Context> contextProvider) {
        // The context provider is called on every get(), before the database is built.
        return proxyProvide(module, contextProvider.get());
    }

    public static ProximaDB proxyProvide(ProximaModule module, Context context) {
        ProximaDB provideDatabase = module.provideDatabase(context);
        Preconditions.checkNotNull(
                provideDatabase, "Cannot return null from a non-@Nullable @Provides method");
        return provideDatabase;
    }

    @Override
    public ProximaDB get() {
        return provideInstance(module, contextProvider);
    }
}
