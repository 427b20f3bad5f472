/*
 * Binds the views of a ContactViewHolder from source and routes each view's clicks to the matching
 * handler on it. The constructor looks up each required view, casts it and stores it on the
 * target. It also keeps its own reference to each view so that unbind() can detach the listener
 * later. unbind() clears the target's seven view fields and every listener, and a second call
 * throws IllegalStateException.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class ContactViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null value marks the bindings as already
   * cleared.
   */
  private ContactViewHolder target;

  private View closeView;

  private View fixedLinePhoneView;

  private View mailView;

  private View mobilePhoneView;

  private View twitterView;

  private View facebookView;

  private View websiteView;

  /**
   * A missing id makes findRequiredView throw, and a view of the wrong type makes castView throw.
   * The layout behind source must therefore contain all seven ids with the expected view types.
   */
  public ContactViewHolder_ViewBinding(final ContactViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'closeImageView' and method 'onBtCloseTap'");
    target.closeImageView = Utils.castView(view, R.id.bt_close, "field 'closeImageView'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores any click that arrives before its posted re-enable has
    // run. A quick double tap therefore reaches onBtCloseTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCloseTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_tv, "field 'mailTextView' and method 'onMailTap'");
    target.mailTextView = Utils.castView(view, R.id.mail_tv, "field 'mailTextView'", TextView.class);
    mailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMailTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.fixed_line_phone_tv, "field 'fixedLinePhoneTextView' and method 'onFixedLinePhoneTap'");
    target.fixedLinePhoneTextView = Utils.castView(view, R.id.fixed_line_phone_tv, "field 'fixedLinePhoneTextView'", TextView.class);
    fixedLinePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFixedLinePhoneTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_phone_tv, "field 'mobilePhoneTextView' and method 'onMobilePhoneTap'");
    target.mobilePhoneTextView = Utils.castView(view, R.id.mobile_phone_tv, "field 'mobilePhoneTextView'", TextView.class);
    mobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMobilePhoneTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.website_tv, "field 'websiteTextView' and method 'onWebsiteTap'");
    target.websiteTextView = Utils.castView(view, R.id.website_tv, "field 'websiteTextView'", TextView.class);
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebsiteTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_tv, "field 'facebookTextView' and method 'onFacebookTap'");
    target.facebookTextView = Utils.castView(view, R.id.facebook_tv, "field 'facebookTextView'", TextView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_tv, "field 'twitterTextView' and method 'onTwitterTap'");
    target.twitterTextView = Utils.castView(view, R.id.twitter_tv, "field 'twitterTextView'", TextView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterTap();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first while the holder's fields are still
    // reachable for clearing below.
    ContactViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields drops the holder's references to the layout's views. Any later read of
    // them on the holder sees null.
    target.closeImageView = null;
    target.mailTextView = null;
    target.fixedLinePhoneTextView = null;
    target.mobilePhoneTextView = null;
    target.websiteTextView = null;
    target.facebookTextView = null;
    target.twitterTextView = null;

    // Each anonymous listener captures target. Removing the listeners before dropping the view
    // references stops the views from keeping the holder alive.
    closeView.setOnClickListener(null);
    closeView = null;
    mailView.setOnClickListener(null);
    mailView = null;
    fixedLinePhoneView.setOnClickListener(null);
    fixedLinePhoneView = null;
    mobilePhoneView.setOnClickListener(null);
    mobilePhoneView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
