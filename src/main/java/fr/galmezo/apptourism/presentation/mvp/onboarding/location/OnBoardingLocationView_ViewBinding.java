/*
 * Binds the location onboarding view to its inflated layout. The constructor looks up two text
 * views, an icon and a button by id and stores them in the target's fields. It also sets click
 * listeners that call the target's accept and background-tap handlers. unbind undoes all of this
 * once, nulling the target's fields and removing both listeners; a second call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.location;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class OnBoardingLocationView_ViewBinding implements Unbinder {
    private OnBoardingLocationView target;
    /**
     * Uncast view references kept so that unbind can remove the listeners after the target's own
     * fields are cleared.
     */
    private View viewRoot;
    private View viewGotitButton;

    public OnBoardingLocationView_ViewBinding(final OnBoardingLocationView onBoardingLocationView, View view) {
        this.target = onBoardingLocationView;
        // Each required lookup throws if the id is absent or the view has the wrong type, and the
        // quoted description appears in that error. A layout mismatch therefore shows up at bind
        // time, not later as a null field.
        onBoardingLocationView.descriptionPrimary = Utils.findRequiredViewAsType(view, R.id.on_boarding_location_description_primary, "field 'descriptionPrimary'", TextView.class);
        onBoardingLocationView.descriptionSecondary = Utils.findRequiredViewAsType(view, R.id.on_boarding_location_description_secondary, "field 'descriptionSecondary'", TextView.class);
        onBoardingLocationView.locationIcon = Utils.findRequiredViewAsType(view, R.id.on_boarding_location_icon, "field 'locationIcon'", ImageView.class);
        // The button is fetched once as a plain View and then cast, so the same object backs both
        // the gotitButton field and the accept listener.
        View gotitView = Utils.findRequiredView(view, R.id.on_boarding_location_gotit_button, "field 'gotitButton' and method 'onAcceptButtonTap'");
        onBoardingLocationView.gotitButton = Utils.castView(gotitView, R.id.on_boarding_location_gotit_button, "field 'gotitButton'", Button.class);
        this.viewGotitButton = gotitView;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, which guards against double taps.
        gotitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                onBoardingLocationView.onAcceptButtonTap();
            }
        });
        View rootView = Utils.findRequiredView(view, R.id.on_boarding_location_root, "method 'onBackgroundTap'");
        this.viewRoot = rootView;
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                onBoardingLocationView.onBackgroundTap();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OnBoardingLocationView onBoardingLocationView = this.target;
        // Clearing target first makes unbind one-shot: a repeat call finds null and reaches the
        // exception below.
        if (onBoardingLocationView != null) {
            this.target = null;
            onBoardingLocationView.gotitButton = null;
            onBoardingLocationView.descriptionPrimary = null;
            onBoardingLocationView.descriptionSecondary = null;
            onBoardingLocationView.locationIcon = null;
            // Listeners are removed as well as references dropped, because the views may outlive
            // this binding.
            this.viewGotitButton.setOnClickListener(null);
            this.viewGotitButton = null;
            this.viewRoot.setOnClickListener(null);
            this.viewRoot = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
