/*
 * Binds the presentation onboarding view to its inflated layout. The constructor looks up two text
 * views, a criteria icon and a next button by id, stores them on the target, and sets click
 * listeners that call the target's next and background-tap handlers. The background listener goes
 * on the layout view, not a root id. unbind clears the target fields and both listeners exactly
 * once, and a repeat call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class OnBoardingPresentationView_ViewBinding implements Unbinder {
    private OnBoardingPresentationView target;
    /**
     * Uncast references held so that unbind can remove the listeners after the target's fields are
     * cleared.
     */
    private View viewRoot;
    private View viewNextButton;

    public OnBoardingPresentationView_ViewBinding(final OnBoardingPresentationView onBoardingPresentationView, View view) {
        this.target = onBoardingPresentationView;
        // Each required lookup throws when the id is missing or the view has the wrong type, and
        // the error includes the quoted description. A layout change is therefore caught as soon
        // as binding runs.
        onBoardingPresentationView.descriptionPrimary = Utils.findRequiredViewAsType(view, R.id.on_boarding_presentation_description_primary, "field 'descriptionPrimary'", TextView.class);
        onBoardingPresentationView.descriptionSecondary = Utils.findRequiredViewAsType(view, R.id.on_boarding_presentation_description_secondary, "field 'descriptionSecondary'", TextView.class);
        onBoardingPresentationView.criteriaIcon = Utils.findRequiredViewAsType(view, R.id.on_boarding_presentation_criteria_icon, "field 'criteriaIcon'", ImageView.class);
        // A single lookup serves both the nextButton field and the next-tap listener: the view is
        // found as a View, then cast to Button.
        View nextView = Utils.findRequiredView(view, R.id.on_boarding_presentation_next_button, "field 'nextButton' and method 'onNextButtonTap'");
        onBoardingPresentationView.nextButton = Utils.castView(nextView, R.id.on_boarding_presentation_next_button, "field 'nextButton'", Button.class);
        this.viewNextButton = nextView;
        // A tap that arrives while an earlier debounced click is still pending is discarded, so a
        // fast double tap advances only once.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                onBoardingPresentationView.onNextButtonTap();
            }
        });
        // The layout has a handler but no field, so it is referenced only through viewRoot.
        View rootView = Utils.findRequiredView(view, R.id.on_boarding_presentation_layout, "method 'onBackgroundTap'");
        this.viewRoot = rootView;
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                onBoardingPresentationView.onBackgroundTap();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OnBoardingPresentationView onBoardingPresentationView = this.target;
        // Nulling target first means any second call misses this branch and throws the exception
        // below.
        if (onBoardingPresentationView != null) {
            this.target = null;
            onBoardingPresentationView.nextButton = null;
            onBoardingPresentationView.descriptionPrimary = null;
            onBoardingPresentationView.descriptionSecondary = null;
            onBoardingPresentationView.criteriaIcon = null;
            // Listeners are removed because the views may outlive the binding and would otherwise
            // still call into the target.
            this.viewNextButton.setOnClickListener(null);
            this.viewNextButton = null;
            this.viewRoot.setOnClickListener(null);
            this.viewRoot = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
