package app.data.service;

import io.reactivex.Single;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity;

import java.util.List;

/**
 * Looks up reverse-geocoding detail for a location, and searches geocoding results for a query
 * near a location, each as a Single.
 */
public interface RecommendationService {

    Single<ReverseGeoCodingEntity> loadRecommendationDetail(LocationEntity location);

    Single<List<GeoCodingEntity>> findRecommendations(String query, LocationEntity location);
}
