/*
 * Provider that builds GetStaticContent2 on each get(). It pulls a CategoryRepository from the
 * injected provider, hands it to AppModule2.provideStaticContentSync and throws a
 * NullPointerException if the module returns null. The static create, provideInstance and
 * proxyProvide entry points let callers use the same path without holding an instance.
 */
package app.di.factory;

import app.data.repository2.CategoryRepository;
import app.tour.usecase.GetStaticContent2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for GetStaticContent2 from AppModule2.provideStaticContentSync, given a
 * category repository.
 */
public final class LocalSourceFactory implements Provider {
    private final AppModule2 module;

    /**
     * Held as a Provider rather than a value, so the repository is resolved only when get() runs,
     * once per call.
     */
    private final Provider<CategoryRepository> categoryRepository;

    public LocalSourceFactory(AppModule2 module,
            Provider<CategoryRepository> categoryRepository) {
        this.module = module;
        this.categoryRepository = categoryRepository;
    }

    public static LocalSourceFactory create(AppModule2 module,
            Provider<CategoryRepository> categoryRepository) {
        return new LocalSourceFactory(module, categoryRepository);
    }

    public static GetStaticContent2 provideInstance(
            AppModule2 module,
            Provider<CategoryRepository> categoryRepository)
    {
        // The repository is resolved first and the module is called second, so a failure in the
        // repository provider stops before provideStaticContentSync runs.
        return proxyProvide(module, categoryRepository.get());
    }

    public static GetStaticContent2 proxyProvide(
            AppModule2 instance,
            CategoryRepository categoryRepository)
    {
        return (GetStaticContent2)
                Preconditions.checkNotNull(
                        instance.provideStaticContentSync(
                                categoryRepository
                        ),
                        "Cannot return null from a non-@Nullable @Provides method"
                );
    }

    @Override
    public GetStaticContent2 get() {
        return provideInstance(
                module,
                categoryRepository
        );
    }
}
