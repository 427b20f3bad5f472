/*
 * Mutable search criteria held by the criteria panel: when, profile, transport, duration and
 * location, a list of selected desire ids that has no setter and is edited by id, and a search
 * text with an enabled query and a boolean flag setter.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

import app.data.model.DayPeriod;
import app.data.model.Duration;
import app.data.model.Profile;
import app.data.model.Transport;

import fr.galmezo.apptourism.domain.model.LocationEntity;

import java.util.List;

public interface CriteriaPanelState {

  DayPeriod getWhen();

  void setWhen(DayPeriod day);

  Profile getProfile();

  void setProfile(Profile account);

  Transport getTransport();

  void setTransport(Transport transport);

  /**
   * Changed through addDesire and deleteDesire, which take single ids.
   */
  List<Long> getSelectedDesireIds();

  LocationEntity getLocation();

  void setLocation(LocationEntity location);

  /**
   * addDesire adds and deleteDesire removes a desire id.
   */
  void addDesire(long desireId);

  void deleteDesire(long desireId);

  Duration getDuration();

  void setDuration(Duration duration);

  void setSearchText(String s);

  boolean isSearchEnabled();

  String getSearchText();

  void setFlagValue(boolean b);

}
