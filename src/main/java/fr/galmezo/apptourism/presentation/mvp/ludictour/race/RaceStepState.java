/*
 * Describes what the race step shows, as one of three immutable value variants: a text with a
 * hint, a photo address with a hint, or a map holding a point location and the user's location.
 * Equality and hashing cover every field, with null fields equal to each other and hashed as 0.
 * Only the map variant offers copy, which builds a new instance from both locations.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import java.util.Objects;

import fr.galmezo.apptourism.domain.model.LocationEntity;

public abstract class RaceStepState {

  /**
   * Private, so TextState, PhotoState and MapState are the only subclasses.
   */
  private RaceStepState() {
  }

  public static final class TextState extends RaceStepState {
    private final String normalText;
    private final String hintText;

    public TextState(String normalText, String hintText) {
      super();
      this.normalText = normalText;
      this.hintText = hintText;
    }

    public final String getHintText() {
      return hintText;
    }

    public final String getNormalText() {
      return normalText;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof TextState)) {
        return false;
      }
      TextState other = (TextState) o;
      return Objects.equals(normalText, other.normalText) && Objects.equals(hintText, other.hintText);
    }

    @Override
    public int hashCode() {
      // The hash folds normalText and then hintText with multiplier 31; normalText null and
      // hintText "a" give 0 * 31 + 97 = 97.
      int result = normalText != null ? normalText.hashCode() : 0;
      return result * 31 + (hintText != null ? hintText.hashCode() : 0);
    }

    @Override
    public String toString() {
      // The label drops the State suffix, so this variant prints with the same Text( prefix that
      // QuizAnswer.Text uses.
      return "Text(normalText=" + normalText + ", hintText=" + hintText + ")";
    }
  }

  public static final class PhotoState extends RaceStepState {
    private final String photoUrl;
    private final String hintText;

    public PhotoState(String photoUrl, String hintText) {
      super();
      this.photoUrl = photoUrl;
      this.hintText = hintText;
    }

    public final String getHintText() {
      return hintText;
    }

    public final String getPhotoUrl() {
      return photoUrl;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof PhotoState)) {
        return false;
      }
      PhotoState other = (PhotoState) o;
      return Objects.equals(photoUrl, other.photoUrl) && Objects.equals(hintText, other.hintText);
    }

    @Override
    public int hashCode() {
      int result = photoUrl != null ? photoUrl.hashCode() : 0;
      return result * 31 + (hintText != null ? hintText.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Photo(photoUrl=" + photoUrl + ", hintText=" + hintText + ")";
    }
  }

  public static final class MapState extends RaceStepState {
    private final LocationEntity pointLocation;
    private final LocationEntity userLocation;

    public MapState(LocationEntity pointLocation, LocationEntity userLocation) {
      super();
      this.pointLocation = pointLocation;
      this.userLocation = userLocation;
    }

    public final LocationEntity getPointLocation() {
      return pointLocation;
    }

    public final LocationEntity getUserLocation() {
      return userLocation;
    }

    /**
     * Uses only its arguments and not this instance's fields, so updating just the user location
     * still needs the current point passed back in.
     */
    public final MapState copy(LocationEntity pointLocation, LocationEntity userLocation) {
      return new MapState(pointLocation, userLocation);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof MapState)) {
        return false;
      }
      MapState other = (MapState) o;
      // Both locations are compared through LocationEntity's own equals, so a change in either one
      // makes the states unequal.
      return Objects.equals(pointLocation, other.pointLocation) && Objects.equals(userLocation, other.userLocation);
    }

    @Override
    public int hashCode() {
      int result = pointLocation != null ? pointLocation.hashCode() : 0;
      return result * 31 + (userLocation != null ? userLocation.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Map(pointLocation=" + pointLocation + ", userLocation=" + userLocation + ")";
    }
  }
}
