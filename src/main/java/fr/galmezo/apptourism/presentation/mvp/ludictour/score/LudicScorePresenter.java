/*
 * Declares the contract of the score presenter, which the score view drives through its lifecycle:
 * attachView, then start and stop, then detach. The nested defaults hold the shared bodies:
 * attaching, starting and stopping come down to setView and setActive, while destroy drops the
 * view and clears the subscriptions.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.score;

import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.ScoreParams;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter of the score screen: it builds the summary of the run, sends the score of a logged-in
 * user and loads the ranking of the tour.
 */
public interface LudicScorePresenter {
    LudicScoreView2 getView();

    void setView(LudicScoreView2 view);

    void setActive(boolean active);

    DisposableHost getSubscriber();

    void attachView(LudicScoreView2 view);

    void detach();

    void start();

    void stop();

    /**
     * Sets the parameters of the finished tour; must be called before refresh and loadRank.
     */
    void onScoreUpdated(ScoreParams params);

    /**
     * Shows the points of the run with the title of the tour.
     */
    void loadRank();

    /**
     * Builds the summary, syncs the scores and loads the ranking.
     */
    void refresh();

    /**
     * Default implementations shared by the score presenters.
     */
    final class PresenterDefaults {
        public static void attachView(LudicScorePresenter presenter, LudicScoreView2 view) {
            // A null view is rejected with an exception naming the view parameter.
            Intrinsics.checkNotNullParameter(view, "view");
            presenter.setView(view);
        }

        /**
         * Clearing the view makes any late async callback see null and skip its action.
         */
        public static void destroy(LudicScorePresenter presenter) {
            presenter.setView(null);
            // clear runs only when there is something to dispose.
            if (presenter.getSubscriber().hasActiveDisposables()) {
                presenter.getSubscriber().clear();
            }
        }

        public static void start(LudicScorePresenter presenter) {
            // Starting and stopping only flip the active flag.
            presenter.setActive(true);
        }

        public static void stop(LudicScorePresenter presenter) {
            presenter.setActive(false);
        }
    }
}
