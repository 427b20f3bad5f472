/*
 * Supplies a CriteriaTabOtherView2 built by PresentationModule.provideCriteriaTabOtherView from a
 * CriteriaTabOtherContract presenter. get() hands the stored module and provider to the static
 * provideInstance, which resolves the presenter and passes it to proxyProvide, where a null view
 * is rejected.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherView2;

public final class CriteriaTabOtherFactory implements Provider<CriteriaTabOtherView2> {
    private final PresentationModule module;

    /**
     * Resolved again on every get(), so whether successive views share a presenter depends on this
     * provider, not on the factory.
     */
    private final Provider<CriteriaTabOtherContract> presenterProvider;

    public CriteriaTabOtherFactory(PresentationModule module, Provider<CriteriaTabOtherContract> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CriteriaTabOtherView2 get() {
        return provideInstance(module, presenterProvider);
    }

    public static CriteriaTabOtherView2 provideInstance(PresentationModule module,
            Provider<CriteriaTabOtherContract> presenterProvider) {
        return proxyProvide(module, presenterProvider.get());
    }

    public static CriteriaTabOtherFactory create(PresentationModule module,
            Provider<CriteriaTabOtherContract> presenterProvider) {
        return new CriteriaTabOtherFactory(module, presenterProvider);
    }

    public static CriteriaTabOtherView2 proxyProvide(PresentationModule instance,
            CriteriaTabOtherContract presenter) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null; otherwise it returns the view it was given.
        return Preconditions.checkNotNull(instance.provideCriteriaTabOtherView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
