/*
 * Fetches a point-of-interest quiz by id through GetPoiQuizUseCase and hands it to the attached
 * quiz score view, or hands it the error. The presenter holds the view reference, a DisposableHost
 * whose composite disposable owns each load subscription, the branding manager and the use case.
 * Lifecycle and branding overrides delegate to the static helpers in QuizScorePresenter. Both
 * result callbacks read the view through getView when they fire, so a result that arrives while no
 * view is set is dropped.
 */
package fr.galmezo.apptourism.presentation.mvp.quizscore;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;

import app.tour.usecase.GetPoiQuizUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.ui.mvp.BrandedView;
import app.branding.BrandingManager;

import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class QuizScorePresenterImpl implements QuizScorePresenter {
  /**
   * Null until setView is called; both subscription callbacks null-check it before use.
   */
  private QuizScoreMvpView view;

  /**
   * Exposed through getSubscriber; loadQuiz adds every subscription to its composite disposable,
   * so disposing that composite cancels pending loads.
   */
  private final DisposableHost rxSubscriber;

  private final BrandingManager brandingService;

  private final GetPoiQuizUseCase getQuiz;

  @Override
  public void setView(QuizScoreMvpView v) {
    this.view = v;
  }

  @Override
  public void setActive(boolean active) {}

  @Override
  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }

  @Override
  public BrandingManager getRegistry() {
    return this.brandingService;
  }

  @Override
  public void detach() {
    QuizScorePresenterKt.detachView(this);
  }

  @Override
  public void loadQuiz(long quizId) {
    // Builds the quiz Single from the use case, with params holding only quizId, then passes it
    // through singleFromBgToUI before subscribing.
    Single quiz = ThreadSwitchKt.singleFromBgToUI(this.getQuiz.execute(new GetPoiQuizUseCase.PoiQuizParams(quizId)));
    // Subscribes with (onError, onSuccess) and ties the subscription to the presenter's disposables
    DisposableKt.addTo(SubscribersKt.subscribeBy(quiz,
            new Function1() {
              @Override
              public Object invoke(Object object) {
                // Bridges the untyped Function1 call to the typed handler and returns Unit, as
                // Kotlin function types require.
                invoke((Throwable) object);
                return Unit.INSTANCE;
              }

              public final void invoke(Throwable it) {
                // The view is fetched when the callback runs rather than captured at subscribe
                // time, so an error that arrives after the view is cleared is silently dropped.
                QuizScoreMvpView view = QuizScorePresenterImpl.this.getView();
                if(view != null)
                  view.showError(it);
              }
            },
            new Function1() {
              @Override
              public Object invoke(Object object) {
                loaded((Quiz) object);
                return Unit.INSTANCE;
              }

              // Success path, with the same null guard as the error path.
              public final void loaded(Quiz it) {
                QuizScoreMvpView view = QuizScorePresenterImpl.this.getView();
                if(view != null) {
                  view.showQuiz(it);
                }
              }
            }), this.getSubscriber().getCompositeDisposable());
  }

  /**
   * Stores the collaborators only; the view stays null until setView is called.
   */
  public QuizScorePresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, GetPoiQuizUseCase getQuiz, boolean active) {
    this.rxSubscriber = rxSubscriber;
    this.brandingService = brandingService;
    this.getQuiz = getQuiz;
  }

  // Default-arguments constructor: bit 8 of the mask means "active" was omitted and defaults to false
  public QuizScorePresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, GetPoiQuizUseCase getQuiz, boolean active, int marker, DefaultConstructorMarker constructorMarker) {
    this(rxSubscriber, brandingService, getQuiz, (marker & 8) != 0 ? false : active);
  }

  @Override
  public BrandingEntity getBranding() {
    return QuizScorePresenterKt.getBranding((QuizScorePresenter)this);
  }

  @Override
  public void bindView(BrandedView baseView) {
    // Casts the generic BrandedView to QuizScoreMvpView, so passing a view of another type throws
    // ClassCastException.
    this.attach((QuizScoreMvpView)baseView);
  }

  @Override
  public QuizScoreMvpView getView() {
     return view;
  }

  @Override
  public void attach(QuizScoreMvpView view) {
    QuizScorePresenterKt.attachView((QuizScorePresenter)this, view);
  }

  @Override
  public void onBrandingChanged(BrandingEntity branding) {
    // Branding updates go through the helper's setBranding, which forwards to
    // BasePresenterDefaults.showBranding.
    QuizScorePresenterKt.setBranding((QuizScorePresenter)this, branding);
  }

  @Override
  public void start() {
    QuizScorePresenterKt.start((QuizScorePresenter)this);
  }

  @Override
  public void stop() {
    QuizScorePresenterKt.stop((QuizScorePresenter)this);
  }
}
