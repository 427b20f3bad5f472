/*
 * Reduces a reverse-geocoding response to five text parts: address, place, postcode, region and
 * country. Each part comes from its own pass over the response's features, taking the text of the
 * first feature whose id contains the wanted type name. If no such feature exists, that part is
 * null.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse;
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class GeocoderMapper implements Mapper<GeocoderResponse, ReverseGeoCodingEntity> {

    private final String findAddress(GeocoderResponse o) {
        return findFeatureText(o, "address");
    }

    private final String findPlace(GeocoderResponse o) {
        return findFeatureText(o, "place");
    }

    private final String findCountry(GeocoderResponse o) {
        return findFeatureText(o, "country");
    }

    /**
     * This is the lookup behind every find method. It scans the features in order and stops at the
     * first match, so when two features share a type, only the earlier one counts. The test is a
     * case-sensitive substring check, so an id like "place.123" matches "place".
     */
    private final String findFeatureText(GeocoderResponse o, String featureType) {
        Iterable<GeocoderFeature> features = o.getFeatures();
        // A response with no feature list gives null instead of throwing.
        if (features != null) {
            GeocoderFeature feature = null;
            Iterator<GeocoderFeature> iterator = features.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                GeocoderFeature featureIterator = iterator.next();
                String id = featureIterator.getId();
                // the feature's id carries its type
                boolean acceptableFeature = id != null ? kotlin.text.StringsKt.contains(id, featureType, false) : false;
                if (acceptableFeature) {
                    feature = featureIterator;
                    break;
                }
            }
            if (feature != null) {
                return feature.getText();
            }
            return null;
        }
        return null;
    }

    private final String findRegion(GeocoderResponse o) {
        return findFeatureText(o, "region");
    }

    private final String findPostcode(GeocoderResponse o) {
        return findFeatureText(o, "postcode");
    }

    @Override
    public List<ReverseGeoCodingEntity> mapList(List<? extends GeocoderResponse> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<ReverseGeoCodingEntity> mapOptional(Optional<GeocoderResponse> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public ReverseGeoCodingEntity map(GeocoderResponse o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // Each response is scanned five times, once per part. The argument order here, with
        // postcode before region, must match ReverseGeoCodingEntity's constructor.
        return new ReverseGeoCodingEntity(
                findAddress(o),
                findPlace(o),
                findPostcode(o),
                findRegion(o),
                findCountry(o)
        );
    }
}
