/*
 * Applied in the search pipeline to each list the geocoder returns. It drops entries that lack a
 * location, a city or a name, then builds one SearchResult from each remaining entry, in input
 * order. An empty input gives an empty list.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the geocoding results having a location, a city and a name, and turns them into search results.
 */
final class GeoCodingResultMapper implements Function<List<GeoCodingEntity>, List<TabWhereViewState.SearchResult>> {

  final static GeoCodingResultMapper INSTANCE = new GeoCodingResultMapper();
  
  @Override
  public List<TabWhereViewState.SearchResult> apply(List<GeoCodingEntity> geoCodingEntities) {
    // For example, three entities where the second has a null city give two results, built from
    // the first and third.
    List<GeoCodingEntity> completeEntities = new ArrayList<>();
    for (GeoCodingEntity geoEntity : geoCodingEntities) {
      if (geoEntity.getLocation() != null && geoEntity.getCity() != null && geoEntity.getName() != null) {
        completeEntities.add(geoEntity);
      }
    }
    // Sized to the filtered count, so the list does not need to grow while it is filled.
    List<TabWhereViewState.SearchResult> searchResults = new ArrayList<>(completeEntities.size());
    for (GeoCodingEntity geoCodingEntity : completeEntities) {
      searchResults.add(new TabWhereViewState.SearchResult(
              geoCodingEntity.getLocation(),
              geoCodingEntity.getCity(),
              geoCodingEntity.getName()));
    }
    return searchResults;
  }
  
}
