/*
 * ButterKnife binding for OnBoardingInitializationView. The constructor looks up the root layout,
 * both descriptions, the progress wheel and the loading message by id, stores them in the target's
 * fields, and wires the next button to onNextButtonTap. unbind undoes all of it and may be called
 * only once.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import fr.galmezo.apptourism.R;

public final class OnBoardingInitializationView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private OnBoardingInitializationView target;
    /**
     * Kept only so unbind can remove the click listener.
     */
    private View nextButton;

    public OnBoardingInitializationView_ViewBinding(final OnBoardingInitializationView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.on_boarding_initialization_root, "field 'constraintLayout'", ConstraintLayout.class);
        target.primaryDescription = Utils.findRequiredViewAsType(source, R.id.on_boarding_initialization_description_primary, "field 'primaryDescription'", TextView.class);
        target.secondaryDescription = Utils.findRequiredViewAsType(source, R.id.on_boarding_initialization_description_secondary, "field 'secondaryDescription'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.on_boarding_initialization_progress, "field 'progressBar'", ProgressWheel.class);
        target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.on_boarding_initialization_loading_message, "field 'loadingMessage'", TextView.class);
        // The button view is not stored on the target; only its tap handler is bound.
        View view = Utils.findRequiredView(source, R.id.on_boarding_initialization_next_button, "method 'onNextButtonTap'");
        this.nextButton = view;
        // DebouncingOnClickListener ignores taps that come before it re-enables, which keeps a
        // quick double tap from calling onNextButtonTap twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextButtonTap();
            }
        });
    }

    @Override
    public void unbind() {
        OnBoardingInitializationView target = this.target;
        // A second unbind fails fast instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.constraintLayout = null;
        target.primaryDescription = null;
        target.secondaryDescription = null;
        target.progressBar = null;
        target.loadingMessage = null;
        // Removing the listener drops its reference to the target.
        this.nextButton.setOnClickListener(null);
        this.nextButton = null;
    }
}
