package fr.galmezo.apptourism.presentation.mvp.quizdetails;

import app.common.core.ui.mvp.BasePresenter;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * Details presenter contract; loadQuiz fetches one quiz and hands it to the view.
 */
public interface QuizDetailsPresenter extends BasePresenter<QuizDetailsView2> {
    void loadQuiz(long quizId);

    /**
     * Static forwarders to the base presenter defaults so Java implementations can reuse interface
     * default behavior.
     */
    public static final class PresenterDefaults {
        public static void attachView(QuizDetailsPresenter presenter, QuizDetailsView2 view) {
            BasePresenter.PresenterDefaults.attachView(presenter, view);
        }

        public static void start(QuizDetailsPresenter presenter) {
            BasePresenter.PresenterDefaults.start(presenter);
        }

        public static BrandingEntity getBranding(QuizDetailsPresenter presenter) {
            return BasePresenter.PresenterDefaults.getBranding(presenter);
        }

        public static void detach(QuizDetailsPresenter presenter) {
            BasePresenter.PresenterDefaults.detach(presenter);
        }

        public static void stop(QuizDetailsPresenter presenter) {
            BasePresenter.PresenterDefaults.stop(presenter);
        }

        public static void setBranding(QuizDetailsPresenter presenter, BrandingEntity branding) {
            BasePresenter.PresenterDefaults.setBranding(presenter, branding);
        }
    }
}
