/*
 * Keeps the current branding, starting from the default, and updates it from the listing
 * repository's observable once started. observeBranding disposes any earlier subscription before
 * subscribing again, so repeated start calls keep only one, and stop disposes it. Each emitted
 * branding that differs from the current one replaces it and goes to every registered listener;
 * equal emissions are dropped. Errors are absorbed by the shared error handler and completion does
 * nothing.
 */
package app.branding;

import app.rx.threading.ThreadSwitchKt;
import app.data.repository2.ListingRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BrandingManagerImpl implements BrandingManager {
    /**
     * Because this is a set, a listener added twice is notified once per change, and a single
     * removal drops it.
     */
    private final HashSet<BrandingListener> listeners;
    private BrandingEntity branding;
    private final ListingRepository brandingRepository;
    /**
     * Null until the first start; stop disposes it but keeps the reference, and disposing it again
     * on the next start has no effect in RxJava.
     */
    private Disposable brandingDisposable;

    public BrandingManagerImpl(ListingRepository brandingRepository) {
        Intrinsics.checkNotNullParameter(brandingRepository, "brandingRepository");
        this.brandingRepository = brandingRepository;
        this.listeners = new HashSet<>();
        this.branding = DefaultBranding.INSTANCE.getDefaultBranding();
    }

    private final void observeBranding() {
        Disposable disposable = brandingDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // Notifies the listeners only when the branding actually changes
        final class BrandingHandler extends Lambda<Unit> implements Function1<BrandingEntity, Unit> {
            public final void handle(BrandingEntity newBranding) {
                // areEqual accepts nulls and compares with equals, so an emission equal to the
                // current branding, such as the default emitted again, notifies nobody.
                if (!Intrinsics.areEqual(newBranding, getBranding())) {
                    // The field is set before the loop, so listeners that call getBranding see the
                    // new value.
                    setBranding(newBranding);
                    for (BrandingListener brandingListener : listeners) {
                        brandingListener.onBrandingChanged(getBranding());
                    }
                }
            }

            @Override
            public Unit invoke(BrandingEntity newBranding) {
                handle(newBranding);
                return Unit.INSTANCE;
            }

            BrandingHandler() {
                super(1);
            }
        }

        Observable observable = ThreadSwitchKt.observableFromBgToUI(brandingRepository.loadListings());
        Intrinsics.checkNotNullExpressionValue(observable, "brandingRepository.obser\u2026            .fromBgToUI()");
        BrandingHandler handler = new BrandingHandler();
        // The arguments are the error handler, a completion callback that does nothing, and the
        // change handler; the disposable is kept for stop and for the next start.
        brandingDisposable = SubscribersKt.subscribeBy(observable, BrandingErrorHandler.INSTANCE, () -> Unit.INSTANCE, handler);
    }

    @Override
    public BrandingEntity getBranding() {
        return branding;
    }

    /**
     * Sets the field directly without notifying listeners; only the handler above notifies them.
     */
    public void setBranding(BrandingEntity branding) {
        Intrinsics.checkNotNullParameter(branding, "<set-?>");
        this.branding = branding;
    }

    @Override
    public void start() {
        observeBranding();
    }

    @Override
    public void removeListener(BrandingListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }

    @Override
    public void addListener(BrandingListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.add(listener);
    }

    @Override
    public void stop() {
        // Listeners stay registered after stop, and the last branding is kept.
        Disposable disposable = brandingDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
