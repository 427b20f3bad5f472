/*
 * Sets the activity's partnerDetailsView field to the given PartnerDetailsMvpView, a direct write
 * that needs the field to stay non-private.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsMvpView;

public final class PartnerDetailsActivityMembersInjector {
    public static void injectPresenter(PartnerDetailsActivity partnerDetailsActivity, PartnerDetailsMvpView partnerDetailsMvpView) {
        partnerDetailsActivity.partnerDetailsView = partnerDetailsMvpView;
    }
}
