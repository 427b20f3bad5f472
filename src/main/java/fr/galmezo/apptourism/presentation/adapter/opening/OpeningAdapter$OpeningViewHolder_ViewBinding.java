/*
 * Fills an opening-period holder with its date, days, all-year and info views, and gathers two
 * view groups that the holder can show or hide together. Every view is looked up by id in the
 * source view, and a missing one throws before the holder is used. The group lists share view
 * objects with each other and with single fields, so a change made through one reaches the others.
 * unbind() only drops the holder's references; no listeners are set here.
 */
package fr.galmezo.apptourism.presentation.adapter.opening;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds OpeningAdapter.OpeningViewHolder's 10 views and 2 view lists to their layout ids; unbind()
 * undoes this once. ButterKnife finds this class by the holder's JVM name,
 * OpeningAdapter$OpeningViewHolder, followed by _ViewBinding.
 */
public final class OpeningAdapter$OpeningViewHolder_ViewBinding implements Unbinder {
  private OpeningAdapter.OpeningViewHolder target;

  public OpeningAdapter$OpeningViewHolder_ViewBinding(final OpeningAdapter.OpeningViewHolder target, View source) {
    this.target = target;

    target.startDateWordingTextView = Utils.findRequiredViewAsType(source, R.id.opening_start_wording_tv, "field 'startDateWordingTextView'", TextView.class);
    target.startDateTextView = Utils.findRequiredViewAsType(source, R.id.opening_start_tv, "field 'startDateTextView'", TextView.class);
    target.startDateYearTextView = Utils.findRequiredViewAsType(source, R.id.opening_start_year_tv, "field 'startDateYearTextView'", TextView.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, R.id.opening_end_tv, "field 'endDateTextView'", TextView.class);
    target.endDateYearTextView = Utils.findRequiredViewAsType(source, R.id.opening_end_year_tv, "field 'endDateYearTextView'", TextView.class);
    target.openingDaysContainer = Utils.findRequiredViewAsType(source, R.id.opening_days, "field 'openingDaysContainer'", LinearLayout.class);
    target.openingAllYearTextView = Utils.findRequiredViewAsType(source, R.id.opening_all_year_tv, "field 'openingAllYearTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.opening_info_tv, "field 'infoTextView'", TextView.class);
    // These two backgrounds are bound as plain View, so no type check applies to them.
    target.startDateBg = Utils.findRequiredView(source, R.id.opening_start_date_bg, "field 'startDateBg'");
    target.endDateBg = Utils.findRequiredView(source, R.id.opening_end_date_bg, "field 'endDateBg'");
    // The same-day group holds the four end-date views in this order: wording, background, day
    // text and year text. The background and the two texts are the very objects also stored in
    // endDateBg, endDateTextView and endDateYearTextView.
    target.openingSameDayViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.opening_end_wording_tv, "field 'openingSameDayViews'"),
        Utils.findRequiredView(source, R.id.opening_end_date_bg, "field 'openingSameDayViews'"),
        Utils.findRequiredView(source, R.id.opening_end_tv, "field 'openingSameDayViews'"),
        Utils.findRequiredView(source, R.id.opening_end_year_tv, "field 'openingSameDayViews'"));
    // Eight views: the four start-date views, then the four end-date views. Since findRequiredView
    // throws instead of returning null, the null filter removes nothing and the list always has
    // eight entries.
    target.openingDateViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.opening_start_tv, "field 'openingDateViews'"),
        Utils.findRequiredView(source, R.id.opening_start_year_tv, "field 'openingDateViews'"),
        Utils.findRequiredView(source, R.id.opening_start_date_bg, "field 'openingDateViews'"),
        Utils.findRequiredView(source, R.id.opening_start_wording_tv, "field 'openingDateViews'"),
        Utils.findRequiredView(source, R.id.opening_end_tv, "field 'openingDateViews'"),
        Utils.findRequiredView(source, R.id.opening_end_year_tv, "field 'openingDateViews'"),
        Utils.findRequiredView(source, R.id.opening_end_date_bg, "field 'openingDateViews'"),
        Utils.findRequiredView(source, R.id.opening_end_wording_tv, "field 'openingDateViews'"));
  }

  @Override
  public void unbind() {
    OpeningAdapter.OpeningViewHolder target = this.target;
    // The local copy and the null check make a second unbind() throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateWordingTextView = null;
    target.startDateTextView = null;
    target.startDateYearTextView = null;
    target.endDateTextView = null;
    target.endDateYearTextView = null;
    target.openingDaysContainer = null;
    target.openingAllYearTextView = null;
    target.infoTextView = null;
    target.startDateBg = null;
    target.endDateBg = null;
    target.openingSameDayViews = null;
    target.openingDateViews = null;
  }
}
