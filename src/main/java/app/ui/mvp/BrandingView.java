/*
 * Presenter contract for branded screens: while attached, the presenter is registered as a
 * listener on its BrandingManager and can push branding to its view. BasePresenterDefaults pairs
 * this registration with the base attach and detach, so registration follows the view's lifetime.
 */
package app.ui.mvp;

import app.branding.BrandingManager;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface BrandingView<T extends BrandedView> extends PresenterView<T>, BrandingManager.BrandingListener {
    BrandingManager getRegistry();

    @Override
    void detach();

    BrandingEntity getBranding();

    void bindView(BrandedView view);

    final class BasePresenterDefaults {
        public static <T extends BrandedView> void attach(BrandingView<T> $this, T view) {
            PresenterView.BaseMvpPresenterDefaults.attach($this, view);
            // Registering after setView means a branding callback finds the view already set.
            $this.getRegistry().addListener($this);
        }

        public static <T extends BrandedView> void detach(BrandingView<T> $this) {
            // Unregistering first stops callbacks before the view is cleared and the subscriptions
            // are disposed.
            $this.getRegistry().removeListener($this);
            PresenterView.BaseMvpPresenterDefaults.detach($this);
        }

        public static <T extends BrandedView> BrandingEntity getBranding(BrandingView<T> $this) {
            // Reads the registry's current branding on each call; nothing is cached here.
            return $this.getRegistry().getBranding();
        }

        public static <T extends BrandedView> void showBranding(BrandingView<T> $this, BrandingEntity branding) {
            BrandedView view = $this.getView();
            if (view != null) {
                view.showBranding(branding);
            }
        }

        public static <T extends BrandedView> void start(BrandingView<T> $this) {
            PresenterView.BaseMvpPresenterDefaults.start($this);
        }

        public static <T extends BrandedView> void stop(BrandingView<T> $this) {
            PresenterView.BaseMvpPresenterDefaults.stop($this);
        }
    }
}
