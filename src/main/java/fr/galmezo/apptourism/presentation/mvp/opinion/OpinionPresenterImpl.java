/*
 * Loads the opinions for one item and hands them to the attached view. The caller sets the item id
 * and type with setOpinionArguments, binds a view, then calls start. start runs the shared
 * BrandingView start and subscribes to the SyncAndGetOpinions use case, wrapped by
 * singleFromBgToUI. The subscription is added to the host's CompositeDisposable, so its lifetime
 * follows that host. Lifecycle and branding methods delegate to
 * OpinionPresenter.PresenterDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.opinion;

import app.branding.BrandingManager;

import app.data.model.ItemType;

import app.rx.threading.ThreadSwitchKt;

import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;

import e.a.b.d.d.opinion.SyncAndGetOpinions;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpinionPresenterImpl implements OpinionPresenter {
	private final DisposableHost rxSubscriber;
	private final BrandingManager brandingService;
	private final SyncAndGetOpinions syncAndGetOpinions;
	/**
	 * Holds 0 until setOpinionArguments runs; it is read only when start builds the request.
	 */
	private long opinionId;
	public ItemType opinionType;
	/**
	 * The view is read by OpinionsLoader when results arrive, and delivery is skipped while this
	 * is null.
	 */
	private OpinionPresenter2 view;

	public OpinionPresenterImpl(final DisposableHost rxSubscriber, final BrandingManager brandingService, final SyncAndGetOpinions syncAndGetOpinions, final boolean active) {
		this.rxSubscriber = rxSubscriber;
		this.brandingService = brandingService;
		this.syncAndGetOpinions = syncAndGetOpinions;
	}

	@Override public void setView(final OpinionPresenter2 OpinionPresenter2) {
		view = OpinionPresenter2;
	}

	@Override public DisposableHost getSubscriber() {
		return rxSubscriber;
	}

	@Override public BrandingManager getRegistry() {
		return brandingService;
	}

	@Override public void setOpinionArguments(final long opinionId, final ItemType opinionType) {
		this.opinionId = opinionId;
		this.opinionType = opinionType;
	}

	@Override public void setActive(final boolean active) {
	}

	@Override public void detach() {
		OpinionPresenter.PresenterDefaults.onDestroy(this);
	}

	@Override public BrandingEntity getBranding() {
		return OpinionPresenter.PresenterDefaults.getBranding(this);
	}

	@Override
	public void bindView(BrandedView view) {
		// Binding a BrandedView that is not an OpinionPresenter2 throws ClassCastException here.
		OpinionPresenterImpl.this.attach((OpinionPresenter2) view);
	}

    @Override public OpinionPresenter2 getView() {
    	return view;
    }

	@Override
	public void attach(final OpinionPresenter2 view) {
		OpinionPresenter.PresenterDefaults.attachView(OpinionPresenterImpl.this, view);
	}

	@Override
	public void onBrandingChanged(final BrandingEntity branding) {
		OpinionPresenter.PresenterDefaults.setBranding(OpinionPresenterImpl.this, branding);
	}

	@Override public void start() {
		OpinionPresenter.PresenterDefaults.onStart(OpinionPresenterImpl.this);
		// The params are built from the current opinionId and opinionType, so a later
		// setOpinionArguments call affects only the next start. Errors are wrapped in
		// OnErrorNotImplementedException and sent to RxJavaPlugins.onError rather than to the
		// view. Results go to OpinionsLoader. The disposable is added to getSubscriber()'s
		// CompositeDisposable.
		DisposableKt.addTo(SubscribersKt.subscribeBy(ThreadSwitchKt.singleFromBgToUI(syncAndGetOpinions.getOpinions(new SyncAndGetOpinions.SyncAndGetOpinionsParams(opinionId, opinionType))), error -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(error)); return Unit.INSTANCE; }, new OpinionsLoader()), getSubscriber().getCompositeDisposable());
	}

	@Override public void stop() {
		OpinionPresenter.PresenterDefaults.onStop(OpinionPresenterImpl.this);
	}

	/**
	 * Passes the loaded opinions to the attached view, if any.
	 */
	private final class OpinionsLoader extends Lambda<Unit> implements Function1<List<? extends OpinionEntity>, Unit> {
		/**
		 * An arity of 1 tells the Kotlin Lambda base that this function takes one argument, the
		 * loaded list.
		 */
		OpinionsLoader() {
			super(1);
		}

		public final void onOpinionsLoaded(final List<OpinionEntity> list) {
			// The view is fetched when results arrive rather than at subscription, so results that
			// come in while no view is set are dropped.
			final OpinionPresenter2 opinionPresenter2 = getView();
			if (opinionPresenter2 != null) {
				opinionPresenter2.showOpinions(list);
			}
		}

		@Override
		public Unit invoke(List<? extends OpinionEntity> list) {
			// The cast narrows the wildcard list type to match showOpinions and does not copy the
			// list.
			onOpinionsLoaded((List<OpinionEntity>) list);
			return Unit.INSTANCE;
		}
	}
}
