/*
 * Supplies an OpinionDataSource on demand by delegating to
 * CacheModule.provideStaticContentSourceSet. A call to get() passes the stored module and both
 * providers to provideAssetData, which resolves a Gson and an AssetManager and hands them to
 * proxyAssetData; that method makes the module call and refuses a null result. Nothing is cached,
 * so each get() resolves both providers and calls the module again.
 */
package app.di.factory;

import android.content.res.AssetManager;

import app.cache.query.OpinionDataSource;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an OpinionDataSource via CacheModule.provideStaticContentSourceSet from a Gson and an
 * AssetManager.
 */
public final class AssetDataSourceFactory implements Provider {
    private final CacheModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<AssetManager> assetManagerProvider;

    public AssetDataSourceFactory(CacheModule module, Provider<Gson> gsonProvider,
            Provider<AssetManager> assetManagerProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.assetManagerProvider = assetManagerProvider;
    }

    public static AssetDataSourceFactory create(CacheModule module, Provider<Gson> gsonProvider,
            Provider<AssetManager> assetManagerProvider) {
        return new AssetDataSourceFactory(module, gsonProvider, assetManagerProvider);
    }

    public static OpinionDataSource provideAssetData(CacheModule module,
            Provider<Gson> gsonProvider, Provider<AssetManager> assetManagerProvider) {
        // Resolves the Gson provider before the AssetManager provider, following Java's
        // left-to-right argument evaluation.
        return proxyAssetData(module, gsonProvider.get(), assetManagerProvider.get());
    }

    public static OpinionDataSource proxyAssetData(CacheModule instance, Gson gson,
            AssetManager assetManager) {
        // A null from the module method raises a NullPointerException carrying this message rather
        // than being returned.
        return Preconditions.checkNotNull(instance.provideStaticContentSourceSet(gson, assetManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OpinionDataSource get() {
        return provideAssetData(module, gsonProvider, assetManagerProvider);
    }
}
