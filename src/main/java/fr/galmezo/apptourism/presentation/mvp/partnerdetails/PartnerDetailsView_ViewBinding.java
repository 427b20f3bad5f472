/*
 * Binds the views of a partner details layout into the fields of a PartnerDetailsView, wires its
 * tap handlers, and undoes all of this on unbind. The constructor looks up each view by id under
 * source and fails if a required view is missing or has the wrong type. It then assigns the view
 * to the target and, for seven views, installs a DebouncingOnClickListener that calls the matching
 * target method. The views that carry listeners are also kept in fields here, so unbind can detach
 * the listeners. unbind clears the target's fields and these references, and it can succeed only
 * once.
 */
package fr.galmezo.apptourism.presentation.mvp.partnerdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout;
import fr.galmezo.apptourism.presentation.widget.ShrinkableTextView;

import me.relex.circleindicator.CircleIndicator;

public final class PartnerDetailsView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value marks the bindings as already
   * released.
   */
  private PartnerDetailsView target;

  /**
   * Held only so unbind can remove this view's click listener. The target's alphaMaskView field
   * points to the same view.
   */
  private View alphaMaskTarget;

  private View mailButtonTarget;

  private View fixedPhoneButtonTarget;

  private View mobilePhoneButtonTarget;

  private View websiteButtonTarget;

  /**
   * facebook_tv and twitter_tv are not stored on the target at all, so these two fields are the
   * binding's only references for removing their listeners.
   */
  private View facebookTextTarget;

  private View twitterTextTarget;

  public PartnerDetailsView_ViewBinding(PartnerDetailsView target, View source) {
    this.target = target;

    // Reused for every view that gets a listener. Each listener field is filled right after the
    // lookup that assigns this variable.
    View view;
    // The description string names the field or method the id belongs to. It appears in the
    // exception message if the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.partner_header, "field 'appBarLayout'", ReactiveAppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // Looked up without a type check because the field takes a plain View, as do
    // bottomSheetContactContent and separatorAddressContact below.
    target.collapsedContentContainer = Utils.findRequiredView(source, R.id.collapsed_content, "field 'collapsedContentContainer'");
    target.collapsedFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.header_details_collapsed_favorite_iv, "field 'collapsedFavoriteImageView'", ImageView.class);
    target.headerImagePager = Utils.findRequiredViewAsType(source, R.id.header_details_images_pager, "field 'headerImagePager'", ViewPager.class);
    target.headerImagePagerIndicator = Utils.findRequiredViewAsType(source, R.id.header_details_images_pager_indicator, "field 'headerImagePagerIndicator'", CircleIndicator.class);
    target.headerPlaceholderView = Utils.findRequiredViewAsType(source, R.id.header_placeholder_iv, "field 'headerPlaceholderView'", ImageView.class);
    // This one view both fills alphaMaskView and receives the tap listener, so the description
    // names a field and a method.
    view = Utils.findRequiredView(source, R.id.alpha_mask, "field 'alphaMaskView' and method 'onAlphaMaskTap'");
    target.alphaMaskView = view;
    alphaMaskTarget = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // calls onAlphaMaskTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlphaMaskTap();
      }
    });
    target.bottomSheetContactlayout = Utils.findRequiredViewAsType(source, R.id.partner_details_bottom_sheet_contact, "field 'bottomSheetContactlayout'", FrameLayout.class);
    target.bottomSheetContactContent = Utils.findRequiredView(source, R.id.partner_details_bottom_sheet_contact_content, "field 'bottomSheetContactContent'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.partner_details_title_tv, "field 'titleTextView'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.partner_details_content, "field 'contentLayout'", ViewGroup.class);
    target.typesTextView = Utils.findRequiredViewAsType(source, R.id.partner_details_types_tv, "field 'typesTextView'", TextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.partner_details_logo_iv, "field 'logoImageView'", ImageView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.partner_details_description_tv, "field 'descriptionTextView'", ShrinkableTextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.partner_details_address_tv, "field 'addressTextView'", TextView.class);
    target.postalCodeCityTextView = Utils.findRequiredViewAsType(source, R.id.partner_details_pc_city_tv, "field 'postalCodeCityTextView'", TextView.class);
    target.separatorAddressContact = Utils.findRequiredView(source, R.id.separator_address_contact, "field 'separatorAddressContact'");
    view = Utils.findRequiredView(source, R.id.partner_details_contact_mail_bt, "field 'contactMailButton' and method 'onMailTap'");
    // castView checks that the view found is a Button before it is stored. The listener is set on
    // the uncast reference, which is the same object.
    target.contactMailButton = Utils.castView(view, R.id.partner_details_contact_mail_bt, "field 'contactMailButton'", Button.class);
    mailButtonTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMailTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.partner_details_contact_fixed_line_phone_bt, "field 'contactFixedPhoneButton' and method 'onFixedLinePhoneTap'");
    target.contactFixedPhoneButton = Utils.castView(view, R.id.partner_details_contact_fixed_line_phone_bt, "field 'contactFixedPhoneButton'", Button.class);
    fixedPhoneButtonTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFixedLinePhoneTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.partner_details_contact_mobile_phone_bt, "field 'contactMobilePhoneButton' and method 'onMobilePhoneTap'");
    target.contactMobilePhoneButton = Utils.castView(view, R.id.partner_details_contact_mobile_phone_bt, "field 'contactMobilePhoneButton'", Button.class);
    mobilePhoneButtonTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobilePhoneTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.partner_details_contact_website_bt, "field 'contactWebsiteButton' and method 'onWebsiteTap'");
    target.contactWebsiteButton = Utils.castView(view, R.id.partner_details_contact_website_bt, "field 'contactWebsiteButton'", Button.class);
    websiteButtonTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteTap();
      }
    });
    // The Facebook and Twitter buttons get fields but no listener. Their taps are wired to
    // facebook_tv and twitter_tv below instead.
    target.contactFacebookButton = Utils.findRequiredViewAsType(source, R.id.partner_details_contact_facebook_bt, "field 'contactFacebookButton'", Button.class);
    target.contactTwitterButton = Utils.findRequiredViewAsType(source, R.id.partner_details_contact_twitter_bt, "field 'contactTwitterButton'", Button.class);
    // Bound only for its click, so the description names a method and no field, and nothing is
    // written to the target.
    view = Utils.findRequiredView(source, R.id.facebook_tv, "method 'onFacebookTap'");
    facebookTextTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_tv, "method 'onTwitterTap'");
    twitterTextTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterTap();
      }
    });
    // findRequiredView already fails on a missing view, so both entries are present in the order
    // given: the address first, then the postal code and city. listFilteringNull would drop nulls,
    // but none reach it.
    target.addressViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.partner_details_address_tv, "field 'addressViews'"), 
        Utils.findRequiredView(source, R.id.partner_details_pc_city_tv, "field 'addressViews'"));
    // The same six contact buttons bound one by one above are looked up again and grouped in the
    // order mail, fixed phone, mobile phone, website, Facebook, Twitter.
    target.contactViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.partner_details_contact_mail_bt, "field 'contactViews'"), 
        Utils.findRequiredView(source, R.id.partner_details_contact_fixed_line_phone_bt, "field 'contactViews'"), 
        Utils.findRequiredView(source, R.id.partner_details_contact_mobile_phone_bt, "field 'contactViews'"), 
        Utils.findRequiredView(source, R.id.partner_details_contact_website_bt, "field 'contactViews'"), 
        Utils.findRequiredView(source, R.id.partner_details_contact_facebook_bt, "field 'contactViews'"), 
        Utils.findRequiredView(source, R.id.partner_details_contact_twitter_bt, "field 'contactViews'"));
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled before the clearing starts. The null
    // check makes a second unbind throw instead of running on references that are already gone.
    PartnerDetailsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's references are cleared. The views themselves and their state are left as
    // they are.
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.collapsedContentContainer = null;
    target.collapsedFavoriteImageView = null;
    target.headerImagePager = null;
    target.headerImagePagerIndicator = null;
    target.headerPlaceholderView = null;
    target.alphaMaskView = null;
    target.bottomSheetContactlayout = null;
    target.bottomSheetContactContent = null;
    target.titleTextView = null;
    target.contentLayout = null;
    target.typesTextView = null;
    target.logoImageView = null;
    target.descriptionTextView = null;
    target.addressTextView = null;
    target.postalCodeCityTextView = null;
    target.separatorAddressContact = null;
    target.contactMailButton = null;
    target.contactFixedPhoneButton = null;
    target.contactMobilePhoneButton = null;
    target.contactWebsiteButton = null;
    target.contactFacebookButton = null;
    target.contactTwitterButton = null;
    target.addressViews = null;
    target.contactViews = null;

    // Each kept view drops its listener, whose doClick captures the target, so the views stop
    // referring to the target. The two text views are reachable here only through these fields.
    alphaMaskTarget.setOnClickListener(null);
    alphaMaskTarget = null;
    mailButtonTarget.setOnClickListener(null);
    mailButtonTarget = null;
    fixedPhoneButtonTarget.setOnClickListener(null);
    fixedPhoneButtonTarget = null;
    mobilePhoneButtonTarget.setOnClickListener(null);
    mobilePhoneButtonTarget = null;
    websiteButtonTarget.setOnClickListener(null);
    websiteButtonTarget = null;
    facebookTextTarget.setOnClickListener(null);
    facebookTextTarget = null;
    twitterTextTarget.setOnClickListener(null);
    twitterTextTarget = null;
  }
}
