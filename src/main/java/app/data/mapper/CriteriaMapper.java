/*
 * Rebuilds search criteria from their cached form into a CriteriaEntity. Enum-like fields are
 * resolved through factory lookups, desires are reduced to their ids, the coordinates become a
 * LocationEntity, and an end time stored as a number becomes a Date. Optional fields come through
 * as null or false rather than causing a failure.
 */
package app.data.mapper;

import app.data.model.DayPeriod;
import app.data.model.Duration;
import app.data.model.Profile;
import app.data.model.Transport;
import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CriteriaMapper implements Mapper<CriteriaDB, CriteriaEntity> {

    @Override
    public List<CriteriaEntity> mapList(List<? extends CriteriaDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<CriteriaEntity> mapOptional(Optional<CriteriaDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public CriteriaEntity map(CriteriaDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        CriteriaProfileDB profileDb = o.getProfile();
        // When no profile is stored, the criteria carry no profile rather than a default one.
        Profile profile = profileDb != null ? profileDb.getEnum() : null;
        Iterable desires = o.getDesires();
        // Desires without an id are skipped, so the id list can be shorter than the desire list.
        // For desires with ids 3, null and 7, the result is [3, 7].
        ArrayList<Long> ids = new ArrayList<>();
        for (CriteriaDesireDB desireDb : (Iterable<CriteriaDesireDB>) desires) {
            Long id = desireDb.getId();
            if (id != null) {
                ids.add(id);
            }
        }
        LocationEntity location = LocationEntity.companion.fromCoordinates(o.getLatitude(), o.getLongitude());
        String locationCity = o.getLocationCity();
        Boolean weather = o.getWeather();
        // An unset weather flag counts as false.
        boolean weatherValue = weather != null ? weather.booleanValue() : false;
        Duration duration = Duration.factory.fromValue(o.getDuration());
        DayPeriod dayPeriod = DayPeriod.Companion.fromCode(o.getWhenDate());
        Transport transport = Transport.factory.fromValue(o.getTransport());
        Number timeParamEnd = o.getTimeParamEnd();
        Date timeParamEndDate;
        // The number is read as milliseconds since the epoch, so 0 becomes the epoch itself. A
        // missing value leaves the date null.
        if (timeParamEnd != null) {
            long timeEndMillis = timeParamEnd.longValue();
            timeParamEndDate = new Date(timeEndMillis);
        } else {
            timeParamEndDate = null;
        }
        return new CriteriaEntity(
                profile,
                ids,
                location,
                locationCity,
                weatherValue,
                duration,
                dayPeriod,
                transport,
                timeParamEndDate);
    }
}
