/*
 * Converts the stored user context into its domain form, building the last known location from the
 * saved latitude and longitude through LocationEntity.fromCoordinates.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.UserContextDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.UserContextEntity;

class UserContextMapper : Mapper<UserContextDB,UserContextEntity>{
    override fun map(o: UserContextDB): UserContextEntity {
        return UserContextEntity(
            LocationEntity.fromCoordinates(o.lastKnownLatitude,o.lastKnownLongitude)
        )
    }
}
