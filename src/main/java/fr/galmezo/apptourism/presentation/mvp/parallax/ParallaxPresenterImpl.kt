/*
 * Decides whether a parallax can be shown on this device and loads its three image layers for the
 * attached view. loadParallax first shows loading, then looks for a rotation-vector sensor;
 * without one it reports an incompatible device. Otherwise it fetches the background, middle and
 * foreground bitmaps through Glide and zips them. It then passes them with the audio URL to
 * showParallax, or reports a load failure. Attaching the view, branding, and start/stop are
 * delegated to ParallaxPresenter.PresenterDefaults. Every view call is null-safe, so results that
 * arrive while no view is set are dropped.
 */
package fr.galmezo.apptourism.presentation.mvp.parallax

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import app.branding.BrandingManager
import app.media.files.MediaFiles
import app.view.lifecycle.DisposableHost
import app.ui.mvp.BrandedView
import app.rx.threading.singleFromBgToUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import fr.galmezo.apptourism.domain.model.BrandingEntity
import fr.galmezo.apptourism.domain.model.ParallaxEntity
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.Future

class ParallaxPresenterImpl(
        private val rxSubscriber: DisposableHost,
        private val brandingService: BrandingManager,
        enabled: Boolean = false
) : ParallaxPresenter {

    private var view: ParallaxPresenter2? = null

    override fun getView(): ParallaxPresenter2? = view

    override fun setView(view: ParallaxPresenter2?) {
        this.view = view
    }

    override fun getSubscriber(): DisposableHost = rxSubscriber

    override fun getRegistry(): BrandingManager = brandingService

    override fun getBranding(): BrandingEntity = ParallaxPresenter.PresenterDefaults.getBranding(this)

    override fun detach() {
        ParallaxPresenter.PresenterDefaults.onDestroy(this)
    }

    private var currentParallax: ParallaxEntity? = null

    /**
     * Returns true only if some listed sensor is TYPE_ROTATION_VECTOR; an empty sensor list
     * returns false, as does a list without that type.
     */
    private fun hasGyroscope(context: Context): Boolean {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val deviceSensors: List<Sensor> = sensorManager.getSensorList(Sensor.TYPE_ALL)
        if (deviceSensors.isNotEmpty()) {
            return deviceSensors
                    .filter { it.type == Sensor.TYPE_ROTATION_VECTOR }
                    .any()
        }
        return false
    }

    /**
     * Glide resolves the address through MediaFiles.getUriOrRemote and caches the fetched source
     * data on disk; submit starts the load and returns a Future without waiting for it.
     */
    private fun loadImage(context: Context, url: String): Future<Bitmap> =
            Glide.with(context)
                    .asBitmap()
                    .load(MediaFiles.getUriOrRemote(context, url))
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .submit()

    private fun loadParallaxImages(context: Context, parallax: ParallaxEntity) {
        // Single.fromFuture waits on Future.get when subscribed; the zipped Single emits a Triple
        // only when all three loads succeed, and any single failure goes to onError.
        val backgroundSingle = Single.fromFuture(loadImage(context, parallax.backgroundUrl))
        val middleSingle = Single.fromFuture(loadImage(context, parallax.middlegroundUrl))
        val foregroundSingle = Single.fromFuture(loadImage(context, parallax.foregroundUrl))
        val loadImagesSingle = Singles
                .zip(backgroundSingle, middleSingle, foregroundSingle)
                .singleFromBgToUI()

        // The disposable joins rxSubscriber.compositeDisposable, so clearing or disposing that
        // composite stops the result from reaching the view.
        loadImagesSingle.subscribeBy(
                onSuccess = { (bg, mid, front) ->
                    view?.showParallax(bg, mid, front, parallax.audioUrl)
                },
                onError = { e ->
                    view?.showError(ParallaxView.ParallaxError.LoadFailure)
                }
        ).addTo(rxSubscriber.compositeDisposable)
    }


    /**
     * showLoading always comes first. With a view attached, the loading state then ends only
     * through showError or, once the images arrive, showParallax.
     */
    override fun loadParallax(context: Context, parallax: ParallaxEntity) {
        view?.showLoading()
        currentParallax = parallax
        if (hasGyroscope(context)) {
            loadParallaxImages(context, parallax)
        } else {
            view?.showError(ParallaxView.ParallaxError.IncompatibleDevice)
        }
    }

    override fun attach(view: ParallaxPresenter2) {
        ParallaxPresenter.PresenterDefaults.attachView(this, view)
    }

    /**
     * Casts the branded view; a BrandedView that is not a ParallaxPresenter2 throws
     * ClassCastException here.
     */
    override fun bindView(view: BrandedView) {
        attach(view as ParallaxPresenter2)
    }

    override fun setActive(enabled: Boolean) {
    }

    override fun onUnavailable() {
        view?.showError(ParallaxView.ParallaxError.IncompatibleDevice)
    }

    override fun onBrandingChanged(branding: BrandingEntity) {
        ParallaxPresenter.PresenterDefaults.setBranding(this, branding)
    }

    override fun start() {
        ParallaxPresenter.PresenterDefaults.onStart(this)
    }

    override fun stop() {
        ParallaxPresenter.PresenterDefaults.onStop(this)
    }
}
