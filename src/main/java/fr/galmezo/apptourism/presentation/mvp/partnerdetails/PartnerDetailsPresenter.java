/*
 * Declares the partner details presenter, which loads a partner by id, turns media entities into
 * view models and is bound to a PartnerDetailsMvpView. The nested static helpers forward attach,
 * detach, start and stop to the shared PresenterView defaults. Implementations call these helpers
 * instead of writing that lifecycle logic themselves.
 */
package fr.galmezo.apptourism.presentation.mvp.partnerdetails;

import app.ui.mvp.PresenterView;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.util.List;

public interface PartnerDetailsPresenter extends PresenterView<PartnerDetailsMvpView> {
  void loadPartner(long partnerId);

  List<MediaViewModel> mapMedias(List<MediaEntity> medias);

  /**
   * Each helper takes the presenter as an explicit argument, so one implementation can be reused
   * by every class that delegates to it.
   */
  final class PartnerDetailsPresenterDefaults {
    public static void attach(PartnerDetailsPresenter presenter, PartnerDetailsMvpView view) {
      PresenterView.BaseMvpPresenterDefaults.attach(presenter, view);
    }

    public static void detach(PartnerDetailsPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.detach(presenter);
    }

    public static void start(PartnerDetailsPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.start(presenter);
    }

    public static void stop(PartnerDetailsPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.stop(presenter);
    }
  }
}
