/*
 * Binds the notification onboarding view to its inflated layout. The constructor finds two text
 * views, an icon and a button by id, writes them into the target's fields, and sets click
 * listeners that call the target's got-it and background-tap handlers. unbind reverses this
 * exactly once, clearing the fields and removing both listeners, and calling it again throws.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.notification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class OnBoardingNotificationView_ViewBinding implements Unbinder {
    private OnBoardingNotificationView target;
    /**
     * Raw View references retained only so that unbind can remove the listeners after the target's
     * fields have been nulled.
     */
    private View viewRoot;
    private View viewGotitButton;

    public OnBoardingNotificationView_ViewBinding(final OnBoardingNotificationView onBoardingNotificationView, View view) {
        this.target = onBoardingNotificationView;
        // A missing id or a wrong view type makes each required lookup throw, with the quoted
        // description in the message. Layout mismatches therefore fail during binding.
        onBoardingNotificationView.descriptionPrimary = Utils.findRequiredViewAsType(view, R.id.on_boarding_notification_description_primary, "field 'descriptionPrimary'", TextView.class);
        onBoardingNotificationView.descriptionSecondary = Utils.findRequiredViewAsType(view, R.id.on_boarding_notification_description_secondary, "field 'descriptionSecondary'", TextView.class);
        onBoardingNotificationView.notificationIcon = Utils.findRequiredViewAsType(view, R.id.on_boarding_notification_icon, "field 'notificationIcon'", ImageView.class);
        // One lookup serves both the gotitButton field and the got-it listener: the view is found
        // as a View, then cast to Button.
        View gotitView = Utils.findRequiredView(view, R.id.on_boarding_notification_gotit_button, "field 'gotitButton' and method 'onGotItButtonTap'");
        onBoardingNotificationView.gotitButton = Utils.castView(gotitView, R.id.on_boarding_notification_gotit_button, "field 'gotitButton'", Button.class);
        this.viewGotitButton = gotitView;
        // Debouncing ignores a click that arrives while a previous debounced click is still
        // pending, so a fast double tap triggers the handler once.
        gotitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                onBoardingNotificationView.onGotItButtonTap();
            }
        });
        View rootView = Utils.findRequiredView(view, R.id.on_boarding_notification_root, "method 'onBackgroundTap'");
        this.viewRoot = rootView;
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                onBoardingNotificationView.onBackgroundTap();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        OnBoardingNotificationView onBoardingNotificationView = this.target;
        // Because target is nulled first, any later call skips this block and throws below.
        if (onBoardingNotificationView != null) {
            this.target = null;
            onBoardingNotificationView.gotitButton = null;
            onBoardingNotificationView.descriptionPrimary = null;
            onBoardingNotificationView.descriptionSecondary = null;
            onBoardingNotificationView.notificationIcon = null;
            // Removing the listeners stops taps from reaching a view whose fields are already
            // null.
            this.viewGotitButton.setOnClickListener(null);
            this.viewGotitButton = null;
            this.viewRoot.setOnClickListener(null);
            this.viewRoot = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
