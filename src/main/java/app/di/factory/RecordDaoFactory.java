package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.user.session.SignIn;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a SignIn through RepositoryModule.provideAuthLogin, built from an ExperienceRepository.
 * Each get() resolves the repository provider and calls the module once.
 */
public final class RecordDaoFactory implements Provider {
    private final RepositoryModule module;

    private final Provider<ExperienceRepository> recordProvider;

    public RecordDaoFactory(RepositoryModule module, Provider<ExperienceRepository> recordProvider) {
        this.module = module;
        this.recordProvider = recordProvider;
    }

    public static RecordDaoFactory create(RepositoryModule module,
            Provider<ExperienceRepository> recordProvider) {
        return new RecordDaoFactory(module, recordProvider);
    }

    public static SignIn provideInstance(RepositoryModule module,
            Provider<ExperienceRepository> recordProvider) {
        return proxyProvideRecordDao(module, recordProvider.get());
    }

    public static SignIn proxyProvideRecordDao(RepositoryModule module,
            ExperienceRepository record) {
        // Throws NullPointerException if the module returns null for this non-nullable binding.
        return Preconditions.checkNotNull(module.provideAuthLogin(record), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SignIn get() {
        return provideInstance(module, recordProvider);
    }
}
