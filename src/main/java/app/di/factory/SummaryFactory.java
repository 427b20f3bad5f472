package app.di.factory;

import app.data.service.ConnectionService;
import app.user.session.SignUp;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a SignUp through AppModule2.provideAuthLogout, fed by a ConnectionService. The
 * binding's name and type differ, so go by the type. Nothing is cached between get() calls.
 */
public final class SummaryFactory implements Provider {
    private final AppModule2 module;

    private final Provider<ConnectionService> recordProvider;

    public SummaryFactory(AppModule2 module, Provider<ConnectionService> recordProvider) {
        this.module = module;
        this.recordProvider = recordProvider;
    }

    public static SummaryFactory create(AppModule2 module,
            Provider<ConnectionService> recordProvider) {
        return new SummaryFactory(module, recordProvider);
    }

    public static SignUp provideInstance(AppModule2 module,
            Provider<ConnectionService> recordProvider) {
        return proxyProvideSummaryEntity(module, recordProvider.get());
    }

    public static SignUp proxyProvideSummaryEntity(AppModule2 module,
            ConnectionService record) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideAuthLogout(record), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SignUp get() {
        return provideInstance(module, recordProvider);
    }
}
