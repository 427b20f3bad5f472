/*
 * Supplies a SignIn for injection through get(), provideInstance and proxyProvideRecordDao. Only
 * the middle step touches the provider, and only the last step touches the module.
 */
package app.di.factory;

import app.data.service.ConnectionService;
import app.user.session.SignIn;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a SignIn through AppModule2.provideAuthLogin, built from an ConnectionService.
 * Each get() resolves the repository provider and calls the module once.
 */
public final class RecordDaoFactory implements Provider {
    private final AppModule2 module;

    /**
     * Kept unresolved so the ConnectionService is looked up when get() runs.
     */
    private final Provider<ConnectionService> recordProvider;

    public RecordDaoFactory(AppModule2 module, Provider<ConnectionService> recordProvider) {
        this.module = module;
        this.recordProvider = recordProvider;
    }

    public static RecordDaoFactory create(AppModule2 module,
            Provider<ConnectionService> recordProvider) {
        return new RecordDaoFactory(module, recordProvider);
    }

    public static SignIn provideInstance(AppModule2 module,
            Provider<ConnectionService> recordProvider) {
        return proxyProvideRecordDao(module, recordProvider.get());
    }

    public static SignIn proxyProvideRecordDao(AppModule2 module,
            ConnectionService record) {
        // If provideAuthLogin returns null, the call ends in NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideAuthLogin(record), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SignIn get() {
        return provideInstance(module, recordProvider);
    }
}
