/*
 * Immutable snapshot of a location search view: a chosen location with its city text, the user's
 * location, two progress flags, a query and its list of search results. A new state is built for
 * each change, through copy or through copyWithDefaults when only some fields should change. Both
 * paths end in the single constructor, which rejects a null query or result list. equals and
 * hashCode cover every field, so two states built from equal values compare equal.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import fr.galmezo.apptourism.domain.model.LocationEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabWhereViewState {
  /**
   * The constructor does not null-check either LocationEntity field or selectedLocationCity, so
   * null is a legal value for each.
   */
  private final LocationEntity selectedLocation;
  private final String selectedLocationCity;
  private final boolean isLoadingCityName;

  private final LocationEntity userLocation;
  private final boolean isSearching;
  private final boolean centerAroundSelection;
  private final String query;
  /**
   * Never null, because both the constructor and copy reject a null list; an empty list is
   * accepted.
   */
  private final List<SearchResult> searchLocations;

  /**
   * One search hit pairing a location with two display strings. All three must be non-null at
   * construction, and instances compare by value.
   */
  public static final class SearchResult {
    private final LocationEntity location;
    private final String city;
    private final String name;


    public final String getCity() {
      return this.city;
    }

    public final LocationEntity getLocation() {
      return this.location;
    }


    public final String getName() {
      return this.name;
    }


    public SearchResult(LocationEntity location, String city, String name) {
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(city, "city");
      Intrinsics.checkNotNullParameter(name, "name");
      this.location = location;
      this.city = city;
      this.name = name;
    }


    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof SearchResult) {
          SearchResult that = (SearchResult) other;
          // Intrinsics.areEqual is a null-tolerant equals, so two null components count as equal.
          if (Intrinsics.areEqual(this.location, that.location) && Intrinsics.areEqual(this.city, that.city) && Intrinsics.areEqual(this.name, that.name)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override
    public int hashCode() {
      LocationEntity location = this.location;
      // Mixes the three hashes as (location*31 + city)*31 + name. With hashes 1, 2 and 3 the
      // result is (31+2)*31+3 = 1026. It uses the same fields as equals, so equal objects get
      // equal codes.
      int result = (location != null ? location.hashCode() : 0) * 31;
      String text = this.city;
      result = (result + (text != null ? text.hashCode() : 0)) * 31;
      text = this.name;
      return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "SearchResult(location=" + this.location + ", city=" + this.city + ", name=" + this.name + ")";
    }
  }

  // Each set bit of mask keeps the current value of the matching field instead of the given one.
  public static TabWhereViewState copyWithDefaults(TabWhereViewState state, boolean centerAroundSelection, LocationEntity userLocation,
      LocationEntity selectedLocation, String selectedLocationCity, boolean isLoadingCityName, boolean isSearching, String query,
      List<SearchResult> searchLocations, int mask, Object marker) {
    // Mask bits follow copy's parameter order: 1 centerAroundSelection, 2 userLocation, 4
    // selectedLocation, 8 selectedLocationCity, 16 isLoadingCityName, 32 isSearching, 64 query,
    // 128 searchLocations. For example, mask 192 keeps the query and results and takes the other
    // six values from the arguments. Mask 255 yields a state equal to the original.
    if ((mask & 1) != 0) {
      centerAroundSelection = state.centerAroundSelection;
    }

    if ((mask & 2) != 0) {
      userLocation = state.userLocation;
    }

    if ((mask & 4) != 0) {
      selectedLocation = state.selectedLocation;
    }

    if ((mask & 8) != 0) {
      selectedLocationCity = state.selectedLocationCity;
    }

    if ((mask & 16) != 0) {
      isLoadingCityName = state.isLoadingCityName;
    }

    if ((mask & 32) != 0) {
      isSearching = state.isSearching;
    }

    if ((mask & 64) != 0) {
      query = state.query;
    }

    if ((mask & 128) != 0) {
      searchLocations = state.searchLocations;
    }

    // copy rejects a null query or searchLocations, so a caller that leaves bit 64 or 128 clear
    // must pass a non-null value for that field.
    return state.copy(centerAroundSelection, userLocation, selectedLocation, selectedLocationCity, isLoadingCityName, isSearching, query, searchLocations);
  }

  public boolean getCenterAroundSelection() {
    return this.centerAroundSelection;
  }

  public String getQuery() {
    return this.query;
  }

  public List<SearchResult> getSearchLocations() {
    return this.searchLocations;
  }

  public LocationEntity getSelectedLocation() {
    return this.selectedLocation;
  }


  public String getSelectedLocationCity() {
    return this.selectedLocationCity;
  }


  public LocationEntity getUserLocation() {
    return this.userLocation;
  }


  public boolean getIsLoadingCityName() {
    return this.isLoadingCityName;
  }


  public boolean getIsSearching() {
    return this.isSearching;
  }


  /**
   * Builds a fresh instance and leaves this one untouched; the list reference is stored as given.
   */
  public final TabWhereViewState copy(boolean centerAroundSelection, LocationEntity userLocation, LocationEntity selectedLocation,
      String selectedLocationCity, boolean isLoadingCityName, boolean isSearching, String query, List<SearchResult> searchLocations) {
    Intrinsics.checkNotNullParameter(query, "query");
    Intrinsics.checkNotNullParameter(searchLocations, "searchLocations");
    return new TabWhereViewState(centerAroundSelection, userLocation, selectedLocation, selectedLocationCity, isLoadingCityName, isSearching, query, searchLocations);
  }


  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof TabWhereViewState) {
        TabWhereViewState that = (TabWhereViewState) other;
        // Booleans are compared with == and the other fields with Intrinsics.areEqual.
        // searchLocations relies on the list's own element-wise equals.
        if (this.centerAroundSelection == that.centerAroundSelection && Intrinsics.areEqual(this.userLocation, that.userLocation) &&
            Intrinsics.areEqual(this.selectedLocation, that.selectedLocation) && Intrinsics.areEqual(this.selectedLocationCity, that.selectedLocationCity) &&
            this.isLoadingCityName == that.isLoadingCityName && this.isSearching == that.isSearching && Intrinsics.areEqual(this.query, that.query) && Intrinsics.areEqual(this.searchLocations, that.searchLocations)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Horner-style mix of the eight fields with multiplier 31, where booleans count as 1 or 0 and
    // nulls as 0. If centerAroundSelection is true and every other contribution is 0, the result
    // is 31 to the seventh power, which exceeds the int range and wraps; that is harmless for a
    // hash.
    int result = (this.centerAroundSelection ? 1 : 0) * 31;
    LocationEntity location = this.userLocation;
    result = (result + (location != null ? location.hashCode() : 0)) * 31;
    location = this.selectedLocation;
    result = (result + (location != null ? location.hashCode() : 0)) * 31;
    String city = this.selectedLocationCity;
    result = (result + (city != null ? city.hashCode() : 0)) * 31;
    result = (result + (this.isLoadingCityName ? 1 : 0)) * 31;
    result = (result + (this.isSearching ? 1 : 0)) * 31;
    String query = this.query;
    result = (result + (query != null ? query.hashCode() : 0)) * 31;
    List<SearchResult> locations = this.searchLocations;
    return result + (locations != null ? locations.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ViewModel(centerAroundSelection=" + this.centerAroundSelection + ", userLocation=" + this.userLocation + ", selectedLocation=" + this.selectedLocation +
        ", selectedLocationCity=" + this.selectedLocationCity + ", isLoadingCityName=" + this.isLoadingCityName + ", isSearching=" + this.isSearching + ", query=" + this.query +
        ", searchLocations=" + this.searchLocations + ")";
  }

  /**
   * Only query and searchLocations are checked, and everything else is stored as passed. The
   * parameter order differs from the field declaration order, so match arguments to parameters by
   * name.
   */
  public TabWhereViewState(boolean centerAroundSelection, LocationEntity userLocation, LocationEntity selectedLocation, String selectedLocationCity,
      boolean isLoadingCityName, boolean isSearching, String query, List<SearchResult> searchLocations) {
    Intrinsics.checkNotNullParameter(query, "query");
    Intrinsics.checkNotNullParameter(searchLocations, "searchLocations");
    this.centerAroundSelection = centerAroundSelection;
    this.userLocation = userLocation;
    this.selectedLocation = selectedLocation;
    this.selectedLocationCity = selectedLocationCity;
    this.isLoadingCityName = isLoadingCityName;
    this.isSearching = isSearching;
    this.query = query;
    this.searchLocations = searchLocations;
  }
}
