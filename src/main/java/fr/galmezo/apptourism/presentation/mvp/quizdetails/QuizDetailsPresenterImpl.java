/*
 * Presents the quiz details screen. loadQuiz wraps an id in GetPoiQuizUseCase parameters, runs the
 * request off the UI thread and hands either the quiz or the error to the attached view.
 * Attaching, starting, stopping, detaching and branding changes are all forwarded to the
 * QuizDetailsPresenter.PresenterDefaults helpers, which receive this presenter. The request's
 * subscription is stored in the host's composite disposable, so its lifetime follows the host.
 */
package fr.galmezo.apptourism.presentation.mvp.quizdetails;

import app.branding.BrandingManager;
import app.tour.usecase.GetPoiQuizUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;

import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Concrete implementation of {@link QuizDetailsPresenter}.
 */
public final class QuizDetailsPresenterImpl implements QuizDetailsPresenter {

    /* -----------------------------------------------------------------------
     * Constructor dependencies
     * --------------------------------------------------------------------- */

    private final DisposableHost rxSubscriber;
    /**
     * Returned by getRegistry for the branding defaults.
     */
    private final BrandingManager brandingService;
    private final GetPoiQuizUseCase getQuizUseCase;

    /**
     * Null while detached; the load callbacks read it when they run, not when loadQuiz is called.
     */
    @Nullable
    private QuizDetailsView2 view;

    /* ===================================================================== */
    // region                         Constructors
    /* ===================================================================== */

    public QuizDetailsPresenterImpl(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetPoiQuizUseCase getQuiz,
            boolean autoAttach,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Default-argument constructor: when bit 8 of defaultsMask is set, false replaces the
        // passed autoAttach value. For example, mask 8 gives false, and mask 0 keeps the value
        // given.
        this(rxSubscriber, brandingService, getQuiz, (defaultsMask & 8) != 0 ? false : autoAttach);
    }

    public QuizDetailsPresenterImpl(
            DisposableHost rxSubscriber,
            BrandingManager brandingService,
            GetPoiQuizUseCase getQuiz,
            boolean autoAttach
    ) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.getQuizUseCase = getQuiz;
    }

    // endregion

    /* ===================================================================== */
    // region                           View
    /* ===================================================================== */

    @Override
    public void setView(@Nullable QuizDetailsView2 v) {
        view = v;
    }

    @Nullable
    @Override
    public QuizDetailsView2 getView() {
        return view;
    }
    // endregion

    /* ===================================================================== */
    // region                         Lifecycle
    /* ===================================================================== */

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void start() {
        QuizDetailsPresenter.PresenterDefaults.start(this);
    }

    @Override
    public void detach() {
        QuizDetailsPresenter.PresenterDefaults.detach(this);
    }

    @Override
    public void stop() {
        QuizDetailsPresenter.PresenterDefaults.stop(this);
    }
    // endregion

    /* ===================================================================== */
    // region                     Quiz Loading
    /* ===================================================================== */

    @Override
    public void loadQuiz(long quizId) {
        // The quiz id is used directly as the poi id in the use case parameters.
        final Single<Quiz> getQuiz = getQuizUseCase.execute(new GetPoiQuizUseCase.PoiQuizParams(quizId));


        // The subscription is added to the host's composite disposable, so disposing the host
        // cancels an unfinished load.
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        ThreadSwitchKt.singleFromBgToUI(getQuiz),
                        (@NotNull Throwable it) -> {
                            // A view that detached before the result arrived is skipped, so an
                            // error then goes unreported.
                            if (view != null) {
                                view.showError(it);
                            }
                            return Unit.INSTANCE;
                        },
                        (Quiz quiz) -> {
                            // Show the loaded quiz
                            if (view != null) {
                                // Each call to loadQuiz leads to at most one showQuiz or one
                                // showError.
                                view.showQuiz(quiz);
                            }
                            return Unit.INSTANCE;
                        }),
                getSubscriber().getCompositeDisposable());
    }
    // endregion

    /* ===================================================================== */
    // region                   BrandedView / Defaults
    /* ===================================================================== */

    @Override
    public BrandingEntity getBranding() {
        return QuizDetailsPresenter.PresenterDefaults.getBranding(this);
    }

    @Override
    public void attach(@NotNull QuizDetailsView2 view) {
        QuizDetailsPresenter.PresenterDefaults.attachView(this, view);
    }

    @Override
    public void onBrandingChanged(@NotNull BrandingEntity brandingEntity) {
        QuizDetailsPresenter.PresenterDefaults.setBranding(this, brandingEntity);
    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public void bindView(BrandedView host) {
        // A host that is not a QuizDetailsView2 makes this cast throw ClassCastException.
        attach((QuizDetailsView2) host);
    }
    // endregion
}
