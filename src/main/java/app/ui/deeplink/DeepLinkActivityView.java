/*
 * Activity-backed view for the deep-link screen. Once the view exists, it attaches the presenter
 * and hands it the launching intent, then turns the presenter's routing decisions into
 * AppNavigator calls. Each navigation method finishes the activity after opening its target, so
 * the deep-link screen does not stay behind it. start, stop and destroy go to the presenter, and
 * the other lifecycle hooks go to the empty shared view defaults.
 */
package app.ui.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.navigation.AppNavigator;

import fr.galmezo.apptourism.presentation.activity.BaseActivity;

public final class DeepLinkActivityView implements DeepLinkView {
    private final BaseActivity activity;
    private final DeepLinkPresenter presenter;

    @Override
    public void goToMain() {
        // The main route opens onboarding, not home.
        AppNavigator.INSTANCE.openOnBoarding(this.activity);
        this.activity.finish();
    }

    @Override
    public void onPause() {
        DeepLinkView.DeepLinkViewDefaults.onPause(this);
    }

    @Override
    public void openPoi(long poiId) {
        AppNavigator.INSTANCE.openPoiDetails(this.activity, poiId);
        this.activity.finish();
    }

    @Override
    public void openTour(long tourId) {
        // Mask 4 leaves the third argument at its default value.
        AppNavigator.INSTANCE.openTourDetails(this.activity, tourId, false);
        this.activity.finish();
    }

    @Override
    public void onViewCreated(View view) {
        // Attach must come before handleIntent, because the presenter's async callbacks reach this
        // screen only through getView, which is null until attach.
        this.presenter.attach(this);
        DeepLinkPresenter deepLinkPresenter = this.presenter;
        Intent intent = this.activity.getIntent();
        deepLinkPresenter.handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        // Detaching nulls the presenter's view and clears its pending subscriptions, so results
        // that arrive later are dropped.
        this.presenter.detach();
    }

    @Override
    public void onStart() {
        this.presenter.start();
    }

    @Override
    public void goToErrorScreen() {
        // The error route lands on the home screen.
        AppNavigator.INSTANCE.openHome(this.activity);
        this.activity.finish();
    }

    @Override
    public void onStop() {
        this.presenter.stop();
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        DeepLinkView.DeepLinkViewDefaults.onCreate(this, savedBundle);
    }

    @Override
    public void onResume() {
        DeepLinkView.DeepLinkViewDefaults.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        DeepLinkView.DeepLinkViewDefaults.onSaveInstanceState(this, outState);
    }

    public DeepLinkActivityView(BaseActivity activity, DeepLinkPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
