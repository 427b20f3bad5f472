/*
 * Wires the More screen layout to MoreView. For each required view, the constructor looks it up by
 * id, stores it in the target's field and, where needed, attaches a listener that calls the
 * matching MoreView handler on a checked-state change or a debounced click. Each view given a
 * listener is also kept in a private field here, so unbind can detach every listener after
 * clearing the target's fields. The constructor needs an inflated layout containing every id, and
 * unbind can run only once per binding.
 */
package fr.galmezo.apptourism.presentation.mvp.more;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class MoreView_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MoreView target;

  /**
   * Views carrying listeners are kept here, apart from the target's fields, because unbind nulls
   * those fields before detaching listeners, and the EULA, credits and contact buttons have no
   * target field at all.
   */
  private View tourSwitchView;

  private View poiSwitchView;

  private View citySwitchView;

  private View loginButtonView;

  private View reachableCheckboxView;

  private View logoutButtonView;

  private View distancesFromPositionView;

  private View distancesFromSearchedLocationView;

  private View downloadDeleteView;

  private View eulaButtonView;

  private View creditsButtonView;

  private View contactButtonView;

  public MoreView_ViewBinding(final MoreView target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a field and a listener: the view is found once, cast
    // into the field, saved, then given its listener.
    View view;
    // Field-only lookups throw, naming the quoted field, if the id is missing or the view is not
    // of the given class; these two get no listener.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.more_root_view, "field 'constraintLayout'", ConstraintLayout.class);
    target.moreAppLogoIv = Utils.findRequiredViewAsType(source, R.id.more_app_logo_iv, "field 'moreAppLogoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more_tour_notifications_switch, "field 'tourSwitch' and method 'onTourNotificationsChanged'");
    target.tourSwitch = Utils.castView(view, R.id.more_tour_notifications_switch, "field 'tourSwitch'", SwitchCompat.class);
    // The CompoundButton cast holds because SwitchCompat is a CompoundButton. The listener fires
    // on any change of the checked state, including a setChecked call from code, not only on a
    // user tap.
    tourSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTourNotificationsChanged(isChecked);
      }
    });
    // Same find, cast, save and listen sequence as the tour switch, forwarding each change to
    // onPoiNotificationsChanged.
    view = Utils.findRequiredView(source, R.id.more_poi_notifications_switch, "field 'poiSwitch' and method 'onPoiNotificationsChanged'");
    target.poiSwitch = Utils.castView(view, R.id.more_poi_notifications_switch, "field 'poiSwitch'", SwitchCompat.class);
    poiSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onPoiNotificationsChanged(isChecked);
      }
    });
    // Same sequence again for the city switch, forwarding to onCityNotificationsChanged.
    view = Utils.findRequiredView(source, R.id.more_city_notifications_switch, "field 'citySwitch' and method 'onCityNotificationsChanged'");
    target.citySwitch = Utils.castView(view, R.id.more_city_notifications_switch, "field 'citySwitch'", SwitchCompat.class);
    citySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCityNotificationsChanged(isChecked);
      }
    });
    // Field-only lookups: no handler is attached to the mail text or to either container.
    target.userMailTextView = Utils.findRequiredViewAsType(source, R.id.more_user_mail_tv, "field 'userMailTextView'", TextView.class);
    target.userContainer = Utils.findRequiredView(source, R.id.more_user_container, "field 'userContainer'");
    target.loginContainer = Utils.findRequiredView(source, R.id.more_login_container, "field 'loginContainer'");
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a fast
    // double tap runs onLoginButtonTap once.
    view = Utils.findRequiredView(source, R.id.more_bt_login, "field 'loginButton' and method 'onLoginButtonTap'");
    target.loginButton = Utils.castView(view, R.id.more_bt_login, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginButtonTap();
      }
    });
    // AppCompatCheckBox is also a CompoundButton, so it takes the same checked-change listener as
    // the switches, with the same firing rule for changes made from code.
    view = Utils.findRequiredView(source, R.id.more_user_reachable_for_commercial_checkbox, "field 'reachableForCommercialCheckbox' and method 'onReachableForCommercial'");
    target.reachableForCommercialCheckbox = Utils.castView(view, R.id.more_user_reachable_for_commercial_checkbox, "field 'reachableForCommercialCheckbox'", AppCompatCheckBox.class);
    reachableCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onReachableForCommercial(isChecked);
      }
    });
    // Debounced like login, so a fast double tap on logout yields a single onLogoutButtonTap.
    view = Utils.findRequiredView(source, R.id.more_bt_logout, "field 'logoutButton' and method 'onLogoutButtonTap'");
    target.logoutButton = Utils.castView(view, R.id.more_bt_logout, "field 'logoutButton'", Button.class);
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutButtonTap();
      }
    });
    // A plain TextView acts as a button here, because setting a click listener also makes the view
    // clickable.
    view = Utils.findRequiredView(source, R.id.more_distances_from_position_tv, "field 'distancesFromPositionTextView' and method 'onDistancesFromPositionTap'");
    target.distancesFromPositionTextView = Utils.castView(view, R.id.more_distances_from_position_tv, "field 'distancesFromPositionTextView'", TextView.class);
    distancesFromPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDistancesFromPositionTap();
      }
    });
    // Forwards to onMoreDistancesFromSearchedLocationTap, the handler named in the description
    // string.
    view = Utils.findRequiredView(source, R.id.more_distances_from_searched_location_tv, "field 'distancesFromSearchedLocationTextView' and method 'onMoreDistancesFromSearchedLocationTap'");
    target.distancesFromSearchedLocationTextView = Utils.castView(view, R.id.more_distances_from_searched_location_tv, "field 'distancesFromSearchedLocationTextView'", TextView.class);
    distancesFromSearchedLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreDistancesFromSearchedLocationTap();
      }
    });
    // The description text and progress bar are field-only; of the three download views, only the
    // delete button handles clicks.
    target.downloadDataDescription = Utils.findRequiredViewAsType(source, R.id.more_download_description, "field 'downloadDataDescription'", TextView.class);
    target.downloadDataProgress = Utils.findRequiredViewAsType(source, R.id.more_download_progress, "field 'downloadDataProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.more_download_delete, "field 'downloadDataDeleteButton' and method 'onDeleteOfflineData'");
    target.downloadDataDeleteButton = Utils.castView(view, R.id.more_download_delete, "field 'downloadDataDeleteButton'", Button.class);
    downloadDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteOfflineData();
      }
    });
    // The EULA, credits and contact buttons are looked up only for their clicks. No target field
    // is set, so the view saved here is the only reference unbind has for clearing each listener.
    view = Utils.findRequiredView(source, R.id.more_eula_button, "method 'onEulaTap'");
    eulaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEulaTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_credits_button, "method 'onCreditsTap'");
    creditsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreditsTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_contact_button, "method 'onContactTap'");
    contactButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContactTap();
      }
    });
  }

  @Override
  public void unbind() {
    // Order matters: target is cleared first so a repeated call throws before touching anything,
    // then the target's fields, then each listener through the views saved in this binding.
    MoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field filled by the constructor, so the screen no longer holds these views.
    target.constraintLayout = null;
    target.moreAppLogoIv = null;
    target.tourSwitch = null;
    target.poiSwitch = null;
    target.citySwitch = null;
    target.userMailTextView = null;
    target.userContainer = null;
    target.loginContainer = null;
    target.loginButton = null;
    target.reachableForCommercialCheckbox = null;
    target.logoutButton = null;
    target.distancesFromPositionTextView = null;
    target.distancesFromSearchedLocationTextView = null;
    target.downloadDataDescription = null;
    target.downloadDataProgress = null;
    target.downloadDataDeleteButton = null;

    ((CompoundButton) tourSwitchView).setOnCheckedChangeListener(null);
    // The saved views are non-null here: the constructor set each one from a lookup that throws on
    // a missing id, and a repeated unbind stops at the check above.
    tourSwitchView = null;
    ((CompoundButton) poiSwitchView).setOnCheckedChangeListener(null);
    poiSwitchView = null;
    ((CompoundButton) citySwitchView).setOnCheckedChangeListener(null);
    citySwitchView = null;
    // Click listeners are cleared the same way as the checked-change ones above, so taps no longer
    // reach MoreView once it is unbound.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    ((CompoundButton) reachableCheckboxView).setOnCheckedChangeListener(null);
    reachableCheckboxView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    distancesFromPositionView.setOnClickListener(null);
    distancesFromPositionView = null;
    distancesFromSearchedLocationView.setOnClickListener(null);
    distancesFromSearchedLocationView = null;
    downloadDeleteView.setOnClickListener(null);
    downloadDeleteView = null;
    eulaButtonView.setOnClickListener(null);
    eulaButtonView = null;
    creditsButtonView.setOnClickListener(null);
    creditsButtonView = null;
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
  }
}
