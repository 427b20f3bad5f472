/*
 * Builds an OpinionPresenter2 from an existing OpinionPresenter. get() asks the opinion provider
 * for one presenter, passes it to OpinionModule.provideOpinionView and null-checks the result. The
 * module wraps whatever the opinion provider yields, whether that is a new instance or a shared
 * one.
 */
package app.di.presentation;

import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter2;
import javax.inject.Provider;

public final class ProvideOpinionPresenterFactory implements Provider<OpinionPresenter2> {
  private final OpinionModule module;

  private final Provider<OpinionPresenter> opinionProvider;

  public ProvideOpinionPresenterFactory(OpinionModule module,
      Provider<OpinionPresenter> opinionProvider) {
    this.module = module;
    this.opinionProvider = opinionProvider;
  }

  @Override
  public OpinionPresenter2 get() {
    return resolve(module, opinionProvider);
  }

  public static ProvideOpinionPresenterFactory create(OpinionModule module,
      Provider<OpinionPresenter> opinionProvider) {
    return new ProvideOpinionPresenterFactory(module, opinionProvider);
  }

  public static OpinionPresenter2 resolve(OpinionModule module,
      Provider<OpinionPresenter> opinionProvider) {
    return provideOpinionPresenter(module, opinionProvider.get());
  }

  public static OpinionPresenter2 provideOpinionPresenter(OpinionModule instance,
      OpinionPresenter opinion) {
    // The module method called is provideOpinionView, and a null from it becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOpinionView(opinion), "Cannot return null from a non-@Nullable @Provides method");
  }
}
