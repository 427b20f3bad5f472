/*
 * Drives the on-boarding decision screen from the hosting activity's lifecycle. When the view is
 * created it attaches the presenter, then either forwards an intent carrying an action to the
 * dynamic-links screen or asks the presenter to decide. Each exit starts the next screen and
 * finishes this activity, so Back never returns here. onStart, onStop and onDestroy map to the
 * presenter's start, stop and detach.
 */
package app.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fr.galmezo.apptourism.presentation.activity.BaseActivity;

import app.navigation.AppNavigator;

public final class OnboardingViewImpl implements OnboardingView {
    private final BaseActivity activity;
    private final OnboardingPresenter presenter;

    public OnboardingViewImpl(BaseActivity activity, OnboardingPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Finishing right after the launch removes this screen from the back stack, and it also sets
     * isFinishing, which onResume checks.
     */
    private void openDynamicLinksAndFinish() {
        AppNavigator.INSTANCE.openDynamicLinks(this.activity);
        this.activity.finish();
    }

    @Override
    public void openOnBoarding() {
        AppNavigator.INSTANCE.openOnBoarding(this.activity);
        this.activity.finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        OnboardingView.DefaultImpls.onSaveInstanceState(this, outState);
    }

    @Override
    public void onPause() {
        OnboardingView.DefaultImpls.onPause(this);
    }

    @Override
    public void onViewCreated(View view) {
        // Attaching first ensures the presenter has a view before checkOnboarding's callbacks look
        // for one.
        this.presenter.attach(this);
        Intent intent = this.activity.getIntent();
        // Any non-null action, whatever its value, bypasses the on-boarding check entirely.
        if (intent.getAction() != null) {
            openDynamicLinksAndFinish();
        } else {
            this.presenter.checkOnboarding();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching here means results arriving after destruction find no view and are dropped.
        this.presenter.detach();
    }

    @Override
    public void onStart() {
        this.presenter.start();
    }

    @Override
    public void openHome() {
        AppNavigator.INSTANCE.openHome(this.activity);
        this.activity.finish();
    }

    @Override
    public void onStop() {
        this.presenter.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnboardingView.DefaultImpls.onCreate2(this, savedInstanceState);
    }

    /**
     * Re-checks the intent on resume so an action delivered after creation still goes to dynamic
     * links, unless onViewCreated already sent it there.
     */
    @Override
    public void onResume() {
        OnboardingView.DefaultImpls.onResume2(this);
        Intent intent = this.activity.getIntent();
        // The isFinishing check stops a second dynamic-links launch when onViewCreated has already
        // started one and called finish.
        if (intent.getAction() != null && !this.activity.isFinishing()) {
            openDynamicLinksAndFinish();
        }
    }
}
