/*
 * Converts a geocoding feature from the network model into a domain geocoding result with an
 * optional location, a place type, the full place name and a city. The type comes from the feature
 * id and decides where the city is read from.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.network.model.mapbox.FeatureContext;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;
import app.data.model.PlaceType;
import app.core.resource.Optional;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

public final class GeocoderFeatureMapper implements Mapper<GeocoderFeature, GeoCodingEntity> {
	@Override
	public List<GeoCodingEntity> mapList(@NotNull List<? extends GeocoderFeature> objects) {
		return Mapper.MapperDefaults.mapList(this, objects);
	}

	@Override
	public Optional<GeoCodingEntity> mapOptional(@NotNull Optional<GeocoderFeature> optional) {
		return Mapper.MapperDefaults.mapOptional(this, optional);
	}

	@NotNull
	@Override
	public GeoCodingEntity map(@NotNull GeocoderFeature o) {
		// Location is null unless both coordinates are present.
		LocationEntity location = (o.getLatitude() != null && o.getLongitude() != null) ? new LocationEntity(Objects.requireNonNull(o.getLatitude()), Objects.requireNonNull(o.getLongitude())) : null;

		// The place type is read from the dot separated feature id
		PlaceType type = PlaceType.Companion.fromApiName(o.getId() == null ? null : (String) kotlin.collections.CollectionsKt.firstOrNull((List) kotlin.text.StringsKt.split(Objects.requireNonNull(o.getId()), new String[]{"."}, false, 0)));
		String city = null;
		// The type is looked up from the id text before its first dot, so an id "x.42" passes "x".
		// A feature of place type names the city itself, so its own text is used.
		switch (type) {
			case PLACE:
				city = o.getText();
				break;
			default:
				// Otherwise the city is the first context entry of place type
				Iterable<?> contexts = o.getContext();
				FeatureContext cont = null;
				if (contexts != null) {
					for (Object item : contexts) {
						FeatureContext candidate = (FeatureContext) item;
						String contextId = candidate.getId();
						// Context entries are matched case-sensitively by id prefix against the
						// place type's API name, and the first match ends the scan.
						if (contextId != null && kotlin.text.StringsKt.startsWith(contextId, PlaceType.PLACE.getApiName(), false)) {
							cont = candidate;
							break;
						}
					}
				}
				// City stays null when there is no context list or no entry matches.
				if (cont != null) city = cont.getText();
		}

		return new GeoCodingEntity(
				location,
				type,
				o.getPlaceName(),
				city
		);
	}
}
