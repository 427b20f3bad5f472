/*
 * Presenter contract for the deep-link screen: the base MVP presenter plus handleIntent, which
 * takes the launching intent. DeepLinkPresenterDefaults lets implementations route attach, detach,
 * start and stop unchanged to the shared PresenterView defaults.
 */
package app.ui.deeplink;

import android.content.Intent;

import app.ui.mvp.PresenterView;

public interface DeepLinkPresenter extends PresenterView<DeepLinkView> {
    void handleIntent(Intent intent);

    final class DeepLinkPresenterDefaults {
        public static void attach(DeepLinkPresenter $this, DeepLinkView view) {
            PresenterView.BaseMvpPresenterDefaults.attach($this, view);
        }

        public static void detach(DeepLinkPresenter $this) {
            PresenterView.BaseMvpPresenterDefaults.detach($this);
        }

        public static void start(DeepLinkPresenter $this) {
            PresenterView.BaseMvpPresenterDefaults.start($this);
        }

        public static void stop(DeepLinkPresenter $this) {
            PresenterView.BaseMvpPresenterDefaults.stop($this);
        }
    }
}
