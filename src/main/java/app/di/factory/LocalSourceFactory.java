package app.di.factory;

import app.data.repository2.CategoryRepository;
import app.tour.usecase.GetStaticContent2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetStaticContent2 from RepositoryModule.provideStaticContentHolder, given a
 * category repository.
 */
public final class LocalSourceFactory implements Provider {
    private final RepositoryModule module;

    private final Provider<CategoryRepository> categoryRepository;

    public LocalSourceFactory(RepositoryModule module,
            Provider<CategoryRepository> categoryRepository) {
        this.module = module;
        this.categoryRepository = categoryRepository;
    }

    public static LocalSourceFactory create(RepositoryModule module,
            Provider<CategoryRepository> categoryRepository) {
        return new LocalSourceFactory(module, categoryRepository);
    }

    /**
     * The repository is taken from its provider once per built instance.
     */
    public static GetStaticContent2 provideInstance(
            RepositoryModule module,
            Provider<CategoryRepository> categoryRepository)
    {
        return proxyProvide(module, categoryRepository.get());
    }

    public static GetStaticContent2 proxyProvide(
            RepositoryModule instance,
            CategoryRepository categoryRepository)
    {
        // A null from the module is turned into an exception with Dagger's standard message.
        return (GetStaticContent2)
                Preconditions.checkNotNull(
                        instance.provideStaticContentHolder(
                                categoryRepository
                        ),
                        "Cannot return null from a non-@Nullable @Provides method"
                );
    }

    /**
     * Unscoped: each call builds a new instance.
     */
    @Override
    public GetStaticContent2 get() {
        return provideInstance(
                module,
                categoryRepository
        );
    }
}
