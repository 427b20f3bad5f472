/*
 * Connects a DetailsInfoView to the views inside its layout. The constructor looks up each
 * required id under source and stores the typed view in the matching target field, and unbind()
 * reverses that. The profiles text view is the only one that also gets a tap handler, which
 * forwards to target.onProfileInfoClick(). Its View is therefore kept in a field so unbind() can
 * detach the listener. The constructor runs first, and unbind() may then run exactly once, holding
 * target until it does.
 */
package fr.galmezo.apptourism.presentation.widget.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds DetailsInfoView's 10 views to their layout ids and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class DetailsInfoView_ViewBinding implements Unbinder {
  private DetailsInfoView target;

  /**
   * Same view as target.profilesTextView, held here so unbind() can still reach it after the
   * target fields are nulled.
   */
  private View detailsInfosProfilesTvView;

  public DetailsInfoView_ViewBinding(final DetailsInfoView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing under source or the view has another type, and the
    // quoted description goes into that exception's message.
    target.durationImageView = Utils.findRequiredViewAsType(source, R.id.details_infos_duration_iv, "field 'durationImageView'", ImageView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.details_infos_duration_tv, "field 'durationTextView'", TextView.class);
    target.distanceImageView = Utils.findRequiredViewAsType(source, R.id.details_infos_distance_iv, "field 'distanceImageView'", ImageView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.details_infos_distance_tv, "field 'distanceTextView'", TextView.class);
    target.weatherImageView = Utils.findRequiredViewAsType(source, R.id.details_infos_weather_iv, "field 'weatherImageView'", ImageView.class);
    target.weatherTextView = Utils.findRequiredViewAsType(source, R.id.details_infos_weather_tv, "field 'weatherTextView'", TextView.class);
    target.profilesImageView = Utils.findRequiredViewAsType(source, R.id.details_infos_profiles_iv, "field 'profilesImageView'", ImageView.class);
    // Looked up as a plain View and cast separately, because this one view serves both as the
    // field and as the click host.
    view = Utils.findRequiredView(source, R.id.details_infos_profiles_tv, "field 'profilesTextView' and method 'onProfileInfoClick'");
    target.profilesTextView = Utils.castView(view, R.id.details_infos_profiles_tv, "field 'profilesTextView'", TextView.class);
    detailsInfosProfilesTvView = view;
    // The anonymous listener captures target, so the view keeps the target reachable until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileInfoClick();
      }
    });
    target.profilesInfoContainer = Utils.findRequiredViewAsType(source, R.id.details_infos_profiles_infos, "field 'profilesInfoContainer'", ViewGroup.class);
    target.profilesInfoImageView = Utils.findRequiredViewAsType(source, R.id.details_infos_profiles_infos_iv, "field 'profilesInfoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailsInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationImageView = null;
    target.durationTextView = null;
    target.distanceImageView = null;
    target.distanceTextView = null;
    target.weatherImageView = null;
    target.weatherTextView = null;
    target.profilesImageView = null;
    target.profilesTextView = null;
    target.profilesInfoContainer = null;
    target.profilesInfoImageView = null;

    detailsInfosProfilesTvView.setOnClickListener(null);
    detailsInfosProfilesTvView = null;
  }
}
