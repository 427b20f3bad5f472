/*
 * Drives a ludic tour information step by holding the step parameters, a completion flag and the
 * attached view. It turns the parameters into a LudicStepInfoViewModel for display and sends a
 * progress update when the step is finished. setParams must run before presentStepInfo or
 * completeStep, since both read params without a null check. View output is skipped while no view
 * is attached. Lifecycle, attachment and branding calls are not handled here but are routed
 * through LudicStepInfoPresenter.InfoPresenterHelper to the shared step defaults.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.info;

import app.data.model.Category;
import app.ui.mvp.BrandedView;
import app.tour.progress.TourProgressUpdater;
import app.rx.threading.ThreadSwitchKt;
import app.branding.BrandingManager;
import app.data.mapper.Mapper;
import app.view.lifecycle.DisposableHost;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Default implementation of [LudicStepInfoPresenter].
 * @property rxSubscriber the object that handle the disposing of the subscriptions.
 * @property brandingService the object that handle the Application Branding.
 * @property completeLudicStep the use case that used to set the [Challenge] to completed.
 * @property mediaMapper the object used to map a [MediaEntity] into its [MediaViewModel] representation.
 */
public final class LudicStepInfoPresenterImpl implements LudicStepInfoPresenter{
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    private final TourProgressUpdater completeLudicStep;
    private final Mapper<MediaEntity, MediaViewModel> mediaMapper;
    /**
     * Written only by setCompleted; completeStep reads it to decide whether to send a progress
     * update.
     */
    private boolean completed;
    /**
     * Null until setParams is called; its index decides the first-step flag and the index sent
     * with the progress update.
     */
    private LudicStepParameters<Challenge.ChallengeInfo> params;
    /**
     * Null while no view is attached; presentStepInfo checks for that before each push to the
     * view.
     */
    private LudicStepInfoView2 view;

    public LudicStepInfoPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, TourProgressUpdater completeLudicStep, Mapper<MediaEntity, MediaViewModel> mediaMapper, boolean completed) {
        Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(completeLudicStep, "completeLudicStep");
        Intrinsics.checkNotNullParameter(mediaMapper, "mediaMapper");
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.completeLudicStep = completeLudicStep;
        this.mediaMapper = mediaMapper;
    }

    /**
     * Defaulting constructor: when bit 0x10 of flags is set, the completed argument is replaced
     * with false. For example, flags 0x10 with completed true passes false on. The marker argument
     * is ignored.
     */
    public LudicStepInfoPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingManager, TourProgressUpdater tourProgressUpdater, Mapper mapper, boolean completed, int flags, DefaultConstructorMarker kc){
        this(rxSubscriber, brandingManager, tourProgressUpdater, mapper, (flags & 0x10) != 0 ? false : completed);
    }
    @Override
    public void start() {
        LudicStepInfoPresenter.InfoPresenterHelper.start(this);
    }

    @Override
    public void stop() {
        LudicStepInfoPresenter.InfoPresenterHelper.stop(this);
    }

    @Override
    public void presentStepInfo() {
        Challenge.ChallengeInfo step = params.getStep();
        // Only the step at index 0 is flagged as first; any other index, including a negative one,
        // gives false.
        boolean isFirst = params.getIndex() == 0;
        MascotEntity mascot = params.getMascot();
        LudicStepInfoViewModel model = new LudicStepInfoViewModel(step, isFirst, mascot);
        LudicStepInfoView2 view = getView();
        if(view != null) view.showStepInfo(model);
        // The view is also the step controller (LudicStepView extends LudicStepController), so
        // after the info is shown the help selection is reset to NONE. The view is fetched again
        // and null-checked separately.
        LudicStepController controller = getView();
        if(controller != null) controller.selectHelp(HelpOption.NONE);
    }

    @Override
    public void completeStep() {
        // Steps marked through setCompleted send nothing. This method never sets the flag itself,
        // so each call on an uncompleted step sends another update.
        if(completed) return;
        // Progress record carrying this step's index and Category.INFO; the other arguments are
        // fixed constants.
        LudicStepProgress progress = new LudicStepProgress(params.getIndex(), Category.INFO,null, null, 0,
                true, null, 92, null);
        // The update Completable goes through ThreadSwitchKt.completableFromBgToUI and is
        // subscribed with no callbacks attached, so its completion and errors are not observed
        // here.
        Disposable subscribe = ThreadSwitchKt.completableFromBgToUI(completeLudicStep.updateLudicProgress(new TourProgressUpdater.ProgressUpdateParams(progress))).subscribe();
        Intrinsics.checkNotNullExpressionValue(subscribe,"completeLudicStep.execut\u2026\n            .subscribe()");
        // Adding the subscription to the host's CompositeDisposable means disposing that composite
        // also cancels a pending update.
        DisposableKt.addTo(subscribe, getSubscriber().getCompositeDisposable());
    }

    @Override
    public List<MediaViewModel> mapMediaToViewModels(List<MediaEntity> medias) {
        Intrinsics.checkNotNullParameter(medias, "medias");
        // Delegates the whole list to mediaMapper.mapList; the medias list itself must not be
        // null.
        return mediaMapper.mapList(medias);
    }

    @Override
    public void setParams(LudicStepParameters<Challenge.ChallengeInfo> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.params = params;
    }

    @Override
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    @Override
    public void setActive(boolean active) {
    }

    @Override
    public LudicStepInfoView2 getView() {
        return view;
    }

    @Override
    public void setView(LudicStepInfoView2 ludicStepBaseView) {
        this.view = ludicStepBaseView;
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void detach() {
        LudicStepInfoPresenter.InfoPresenterHelper.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return LudicStepInfoPresenter.InfoPresenterHelper.getBranding(this);
    }

    @Override
    public void bindView(BrandedView view) {
        // Narrows the generic BrandedView to this step's view type. Passing any other BrandedView
        // fails with ClassCastException before attach runs.
        attach((LudicStepInfoView2) view);
    }

    @Override
    public void attach(LudicStepInfoView2 view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Forwards through InfoPresenterHelper, then PresenterHelper, to
        // BrandingView.BasePresenterDefaults.attach.
        LudicStepInfoPresenter.InfoPresenterHelper.attachView(this, view);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        Intrinsics.checkNotNullParameter(branding, "branding");
        // Branding updates reach the shared showBranding default through the same helper chain.
        LudicStepInfoPresenter.InfoPresenterHelper.setBranding(this, branding);
    }
}
