/*
 * Supplies the mapper from MediaEntity to MediaViewModel that AppModule.provideMediaMapper
 * returns, with no injected dependencies. get() calls provideMediaMapper, which forwards to
 * proxyMediaMapper; that method calls the module every time and throws NullPointerException if the
 * result is null.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import javax.inject.Provider;

public final class MediaMapperFactory implements Provider {
    /**
     * The only dependency; each get() calls its provideMediaMapper afresh.
     */
    private final AppModule module;

    public MediaMapperFactory(AppModule module) {
        this.module = module;
    }

    public static MediaMapperFactory create(AppModule module) {
        return new MediaMapperFactory(module);
    }

    public static Mapper<MediaEntity, MediaViewModel> provideMediaMapper(AppModule module) {
        return proxyMediaMapper(module);
    }

    public static Mapper<MediaEntity, MediaViewModel> proxyMediaMapper(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideMediaMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Mapper<MediaEntity, MediaViewModel> get() {
        return provideMediaMapper(module);
    }
}
