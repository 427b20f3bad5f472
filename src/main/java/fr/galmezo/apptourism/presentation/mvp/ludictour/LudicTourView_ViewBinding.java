/*
 * Binds the ludic tour layout's views into LudicTourView fields with ButterKnife, and wires the
 * close button and hint container to onCloseClick and onHintClick. The constructor looks up each
 * view by id and fails on any that is missing. unbind clears those fields and listeners and may
 * run only once.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ludic.LudicBackgroundView;

public final class LudicTourView_ViewBinding implements Unbinder {
    private LudicTourView target;
    private View closeButton;
    private View hintButton;

    public LudicTourView_ViewBinding(final LudicTourView target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error.
        target.contentRootView = Utils.findRequiredView(source, R.id.ludic_tour_content_root, "field 'contentRootView'");
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.ludic_tour_root_container, "field 'containerLayout'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.ludic_tour_close, "field 'closeView' and method 'onCloseClick'");
        // One lookup serves both the field and the click listener, and castView verifies it is an
        // ImageView.
        target.closeView = Utils.castView(view, R.id.ludic_tour_close, "field 'closeView'", ImageView.class);
        // The view is kept so unbind can remove its listener after the target's field has been
        // nulled.
        this.closeButton = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so onCloseClick is not fired twice by a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.ludic_tour_background, "field 'backgroundView'", LudicBackgroundView.class);
        // Same pattern as the close button: the container is a ViewGroup field and also the hint
        // click target.
        View view2 = Utils.findRequiredView(source, R.id.ludic_tour_hint_container, "field 'hintContainer' and method 'onHintClick'");
        target.hintContainer = Utils.castView(view2, R.id.ludic_tour_hint_container, "field 'hintContainer'", ViewGroup.class);
        this.hintButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHintClick();
            }
        });
        target.hintIconView = Utils.findRequiredViewAsType(source, R.id.ludic_tour_hint_icon, "field 'hintIconView'", ImageView.class);
        target.hintTextView = Utils.findRequiredViewAsType(source, R.id.ludic_tour_hint_text, "field 'hintTextView'", TextView.class);
        target.skipTextView = Utils.findRequiredViewAsType(source, R.id.ludic_tour_skip_text, "field 'skipTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first, so a second unbind finds null and
        // throws.
        LudicTourView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.contentRootView = null;
        target.containerLayout = null;
        target.closeView = null;
        target.backgroundView = null;
        target.hintContainer = null;
        target.hintIconView = null;
        target.hintTextView = null;
        target.skipTextView = null;
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        this.closeButton.setOnClickListener(null);
        this.closeButton = null;
        this.hintButton.setOnClickListener(null);
        this.hintButton = null;
    }
}
