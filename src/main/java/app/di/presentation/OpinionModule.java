/*
 * Tells the dependency graph how to build the opinion screen's pieces from an OpinionActivity
 * supplied at construction. provideSubscriberPresenter creates an OpinionPresenterImpl from a
 * DisposableHost, a BrandingManager and a SyncAndGetOpinions, and provideOpinionView wraps
 * whatever OpinionPresenter the graph binds, together with the stored activity, in an OpinionView
 * exposed as OpinionPresenter2.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import e.a.b.d.d.opinion.SyncAndGetOpinions;
import app.view.lifecycle.DisposableHost;
import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

import fr.galmezo.apptourism.presentation.activity.OpinionActivity;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter2;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionView;

@Module
public final class OpinionModule {
  /**
   * Set once in the constructor and shared by provideActivity and provideOpinionView.
   */
  private final OpinionActivity activity;

  public OpinionModule(OpinionActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  @Provides
  public final OpinionActivity provideActivity() {
    return this.activity;
  }

  /**
   * Each call builds a new OpinionPresenterImpl; any null argument makes the checks below throw
   * before construction.
   */
  @Provides
  public final OpinionPresenter provideSubscriberPresenter(DisposableHost subscriber, BrandingManager brandingService, SyncAndGetOpinions syncAndGetOpinions) {
    Intrinsics.checkNotNullParameter(subscriber, "subscriber");
    Intrinsics.checkNotNullParameter(brandingService, "brandingService");
    Intrinsics.checkNotNullParameter(syncAndGetOpinions, "syncAndGetOpinions");

    // The trailing false is passed straight to OpinionPresenterImpl's constructor as given.
    return new OpinionPresenterImpl(subscriber, brandingService, syncAndGetOpinions, false);
  }

  @Provides
  public final OpinionPresenter2 provideOpinionView(OpinionPresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");

    return new OpinionView(activity, presenter);
  }
}
