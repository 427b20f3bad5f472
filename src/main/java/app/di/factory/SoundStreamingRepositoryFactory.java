/*
 * get() forwards through provideFromModule to provide, which calls
 * CacheModule.provideSoundStreamingMapper and returns the mapper after a null check. No instance
 * is stored, so whether callers share one depends on the module.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.SoundStreamingDB;
import fr.galmezo.apptourism.domain.model.SoundStream;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the mapper from SoundStreamingDB to SoundStream. It has no dependencies beyond
 * CacheModule.
 */
public final class SoundStreamingRepositoryFactory implements Provider<Mapper<SoundStreamingDB, SoundStream>> {

    private final CacheModule module;


    public SoundStreamingRepositoryFactory(final CacheModule module) {

        this.module = module;

    }


    public static SoundStreamingRepositoryFactory create(final CacheModule module) {

        return new SoundStreamingRepositoryFactory(module);

    }


    /**
     * There are no providers to resolve, so this only forwards to provide.
     */
    public static Mapper<SoundStreamingDB, SoundStream> provideFromModule(final CacheModule module) {

        return SoundStreamingRepositoryFactory.provide(module);

    }


    public static Mapper<SoundStreamingDB, SoundStream> provide(final CacheModule module) {

        final Mapper<SoundStreamingDB, SoundStream> soundStreamingMapper = module.provideSoundStreamingMapper();

        // A null mapper from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(soundStreamingMapper, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public Mapper<SoundStreamingDB, SoundStream> get() {

        // Uses the static path, so instance and static callers share the check.
        return SoundStreamingRepositoryFactory.provideFromModule(this.module);

    }

}
