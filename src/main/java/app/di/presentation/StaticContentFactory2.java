/*
 * Exposes EulaModule.provideStaticContentView to Dagger as a Provider of StaticContentMvpView.
 * That method builds a new StaticContentView on the module's activity each time, so every get()
 * yields a distinct view.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView;

import javax.inject.Provider;

public final class StaticContentFactory2 implements Provider<StaticContentMvpView> {
    private final EulaModule module;

    public StaticContentFactory2(EulaModule module) {
        this.module = module;
    }

    @Override
    public StaticContentMvpView get() {
        return provideInstance(module);
    }

    public static StaticContentFactory2 create(EulaModule module) {
        return new StaticContentFactory2(module);
    }

    public static StaticContentMvpView provideInstance(EulaModule module) {
        return checkedProvide(module);
    }

    public static StaticContentMvpView checkedProvide(EulaModule module) {
        // Null results are turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideStaticContentView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
