/*
 * Resolves partners from locations: it reads the user's settings for a last known location, asks
 * the partner lookup source for the partner id tied to that location, loads the PartnerDB record
 * and converts it to PartnerEntity with the injected mapper. One-shot calls return a Single or a
 * Maybe, while observeTrips builds a live Observable that reruns the lookup whenever the location
 * or the matching partner id changes. A missing location or id surfaces as an empty Maybe or an
 * empty Optional rather than as an error.
 */
package app.data.repository;

import app.cache.query.PartnerLookupDataSource;
import app.cache.query.SettingsDataSource;
import app.core.resource.Optional;
import app.data.mapper.Mapper;
import app.data.repository2.LocationRepository;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerRepositoryImpl2 implements LocationRepository {

    private final PartnerLookupDataSource partnerSource;
    private final SettingsDataSource userContextSourceSet;
    private final Mapper<PartnerDB, PartnerEntity> mapper;

    public PartnerRepositoryImpl2(PartnerLookupDataSource partnerSource, SettingsDataSource userContextSourceSet,
                                  Mapper<PartnerDB, PartnerEntity> mapper) {
        Intrinsics.checkNotNullParameter(partnerSource, "partnerSource");
        Intrinsics.checkNotNullParameter(userContextSourceSet, "userContextSourceSet");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.partnerSource = partnerSource;
        this.userContextSourceSet = userContextSourceSet;
        this.mapper = mapper;
    }

    @Override
    public Maybe<Long> saveLocation(LocationEntity location) {
        Intrinsics.checkNotNullParameter(location, "location");
        // Delegates directly to the lookup source's findPartnerIdByLocation and returns its Maybe
        // unchanged.
        Maybe<Long> maybeId = this.partnerSource.findPartnerIdByLocation(location);
        return maybeId;
    }


    @Override
    public Single<PartnerEntity> loadTrip(long id) {
        // Maps the single loaded PartnerDB to a PartnerEntity once the Single succeeds; source
        // errors pass through unmapped.
        Single<PartnerEntity> partner = this.partnerSource.getPartner(id)
                .map(it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return mapper.map(it);
                });
        Intrinsics.checkNotNullExpressionValue(partner, "partnerSource.getPartner\u2026 { mapper.transform(it) }");
        return partner;
    }

    @Override
    public Maybe<Long> countLocations() {
        // Reads the settings once and, when a last known location exists, chains into saveLocation
        // to get that location's partner id; with no location the Maybe completes empty without
        // touching the partner source.
        Maybe <Long> locations = this.userContextSourceSet.getSettings().flatMapMaybe(userContext -> {
            Intrinsics.checkNotNullParameter(userContext, "userContext");
            LocationEntity location = userContext.getLastKnownLocation();
            if (location != null) {
                return saveLocation(location);
            }
            return Maybe.empty();
        });
        Intrinsics.checkNotNullExpressionValue(locations, "userContextSourceSet.get\u2026          }\n            }");
        return locations;
    }

    // Emits the partner at the user's last known location, or an empty Optional when there is none.
    @Override
    public Observable<Optional<PartnerEntity>> observeTrips() {
        // Maps settings to an Optional location and drops consecutive equal values, so settings
        // emissions that leave the location unchanged do not restart the partner lookup.
        Observable<Optional<PartnerEntity>> observable = userContextSourceSet.observeSettings()
                .map(PartnerLocationMapper.INSTANCE)
                .distinctUntilChanged()
                .switchMap(locationOptional -> {
                    // switchMap disposes the previous location's partner-id stream as soon as a
                    // new location arrives, so results for an outdated location are not emitted.
                    Intrinsics.checkNotNullParameter(locationOptional, "locationOptional");
                    LocationEntity location = locationOptional.orNull();
                    // With no location, a single empty Optional is emitted, and the outer stream
                    // stays subscribed and waits for the next settings change.
                    if (location == null) {
                        return Observable.just(Optional.Companion.<PartnerDB>empty());
                    }
                    Observable<Optional<Long>> observable2 = partnerSource.observePartnerIds(location);

                    // switchMapSingle likewise cancels a pending getPartner load when a newer
                    // partner id arrives for the same location.
                    return observable2.switchMapSingle(partnerIdOptional -> {
                        Intrinsics.checkNotNullParameter(partnerIdOptional, "partnerIdOptional");
                        Long id = partnerIdOptional.orNull();
                        // An empty id becomes an empty PartnerDB Optional instead of triggering a
                        // load.
                        if (id == null) {
                            return Single.just(Optional.Companion.<PartnerDB>empty());
                        }

                        return partnerSource.getPartner(id)
                                .map(PartnerOptionalMapper.INSTANCE);
                    });
                })
                .map(it -> {
                    // Converts the PartnerDB inside each Optional to a PartnerEntity after both
                    // switch steps, so the mapper runs only on the final result of each lookup.
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.map(partnerDB -> {
                        Intrinsics.checkNotNullParameter(partnerDB, "it");
                        return mapper.map(partnerDB);
                    });
                });
        Intrinsics.checkNotNullExpressionValue(observable, "userContextSourceSet.obs\u2026 mapper.transform(it) } }");
        return observable;
    }
}
