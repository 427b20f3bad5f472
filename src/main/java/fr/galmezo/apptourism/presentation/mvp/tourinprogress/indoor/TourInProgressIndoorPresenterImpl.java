/*
 * Loads one bitmap for the indoor tour screen and hands it to whichever view is attached.
 * loadImage builds a Glide future, wraps it in an Rx Single, passes it through ThreadSwitchKt and
 * routes success to setImage and failure to showLoadError. imageUrl and imageSubscription carry
 * state between calls, so a repeated url is ignored and a new url disposes the previous load. The
 * view is read through getView at each step because it may be null while none is attached.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor;

import android.content.Context;
import android.graphics.Bitmap;

import app.branding.BrandingManager;
import app.media.files.MediaFiles;
import app.rx.threading.ThreadSwitchKt;
import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TourInProgressIndoorPresenterImpl implements TourInProgressIndoorPresenter {
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    /**
     * Written only by setView and read through getView; null until a view is set, so every
     * callback checks it.
     */
    private TourInProgressIndoorMvpView view;

    /**
     * Last url passed to loadImage; it is set before the load finishes, so a repeat of the same
     * url returns early even if that load failed.
     */
    private String imageUrl;
    private Disposable imageSubscription;


    public TourInProgressIndoorPresenterImpl(DisposableHost rxSubscriber,
                                             BrandingManager brandingService,
                                             boolean active
    ) {
        Intrinsics.checkNotNullParameter(rxSubscriber, "rxSubscriber");
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
    }

    /**
     * Asks Glide for the bitmap as a FutureTarget that completes later; the Context scopes the
     * Glide request and is passed with the url to MediaFiles.getUriOrRemote to build what Glide
     * loads.
     */
    private Future<Bitmap> loadImageFuture(final Context context, final String url) {
        FutureTarget<Bitmap> result = Glide.with(context)
                .asBitmap()
                .load(MediaFiles.INSTANCE.getUriOrRemote(context, url))
                .submit();
        Intrinsics.checkNotNullExpressionValue(result, "Glide.with(context)\n    \u2026l))\n            .submit()");
        return result;
    }

    @Override
    public void setActive(boolean value) {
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
        IndoorPresenterDefaults.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return IndoorPresenterDefaults.getBranding(this);
    }

    @Override
    public void bindView(BrandedView view) {
        // Casts the BrandedView; a view of any other type throws ClassCastException here.
        attach((TourInProgressIndoorMvpView) view);
    }

    @Override
    public TourInProgressIndoorMvpView getView() {
        return view;
    }

    @Override
    public void attach(TourInProgressIndoorMvpView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        IndoorPresenterDefaults.attachView(this, view);
    }

    @Override
    public void setView(TourInProgressIndoorMvpView view) {
        this.view = view;
    }

    @Override
    public void onBrandingChanged(BrandingEntity value) {
        Intrinsics.checkNotNullParameter(value, "branding");
        IndoorPresenterDefaults.setBranding(this, value);
    }

    @Override
    public void start() {
        IndoorPresenterDefaults.startPresenter(this);
    }

    @Override
    public void stop() {
        IndoorPresenterDefaults.stopPresenter(this);
    }

    @Override
    public void loadImage(final Context context, final String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "imageUrl");

        // Strings compare by content, so loading "a.png" and then "a.png" again returns here on
        // the second call, before any progress is shown.
        if (Intrinsics.areEqual(url, this.imageUrl))
            return;
        this.imageUrl = url;

        // Disposing the earlier subscription first keeps an older, slower load from calling
        // setImage after the newer one.
        final Disposable previousTask = imageSubscription;
        if (previousTask != null) {
            previousTask.dispose();
        }
        final TourInProgressIndoorMvpView view = getView();
        if (view != null) {
            view.showProgress();
        }

        // Single.fromFuture blocks on Future.get in whichever thread subscribes, then emits the
        // bitmap or the failure the future reports.
        final Single<Bitmap> imageSingle = Single.fromFuture(loadImageFuture(context, url));
        Intrinsics.checkNotNullExpressionValue(imageSingle, "Single.fromFuture(loadIm\u2026uture(context, imageUrl))");
        final Single<Bitmap> imageTask = ThreadSwitchKt.singleFromBgToUI(imageSingle);
        // Each lambda returns Unit.INSTANCE because subscribeBy takes Kotlin functions; the error
        // goes to showLoadError and the bitmap to setImage, each only if a view is attached at
        // that moment.
        final Disposable imageTaskSubscriber = imageSubscription = SubscribersKt.subscribeBy(imageTask, error -> {
            Intrinsics.checkNotNullParameter(error, "it");
            final TourInProgressIndoorMvpView view1 = getView();
            if (view1 != null) {
                view1.showLoadError(error);
            }
            return Unit.INSTANCE;
        }, value -> {
            final TourInProgressIndoorMvpView view1 = getView();
            if (view1 != null) {
                Bitmap image = (Bitmap) value;
                Intrinsics.checkNotNullExpressionValue(image, "it");
                view1.setImage(image);
            }
            return Unit.INSTANCE;
        });

        getSubscriber().remove(imageTaskSubscriber);
    }
}
