/*
 * Turns network step models into Realm StepDB records, reusing a stored step with the same id or
 * creating one, then overwriting its fields. toStepList walks the input list, skips models that
 * fail NetworkModelKt.isValidModel, and numbers the kept steps by position. updateStep then
 * rebuilds each step's nested texts, media, notification, region and parallax items through the
 * other mappers, using the step's own Realm. Creating objects through Realm needs an open write
 * transaction on that Realm.
 */
package app.cache.mapper;

import app.core.util.NetworkModelKt;
import app.data.model.MediaType;

import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.StepModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.List;

public final class StepMapper {
	private final Realm realm;
	public StepMapper(Realm realm) {
		this.realm = realm;
	}
	
	public RealmList<StepDB> toStepList(List<StepModel> list) {
		final RealmList<StepDB> realmList = new RealmList<StepDB>();
		if (list != null) {
			// the index only counts steps that were actually mapped
			int i = 0;
			for (StepModel obj : list) {
				// mapStep returns null for an invalid model, so for the inputs valid, invalid,
				// valid the two kept steps get indices 0 and 1.
				final StepDB o = mapStep(obj, i);
				if (o != null) {
					realmList.add(o);
					i++;
				}
			}
		}
		return realmList;
	}

	private StepDB mapStep(StepModel obj, int i) {
		StepDB o = null;
		if (NetworkModelKt.isValidModel(obj)) {
			o = findOrCreateStep(obj);
			updateStep(o, obj, i);
		}
		return o;
	}

	/**
	 * Looks up first because createStep passes the id as the primary key, and creating a second
	 * object with a stored key would clash; the caller still has to call updateStep to fill in the
	 * fields.
	 */
	public StepDB findOrCreateStep(StepModel step) {
		StepDB o = findStep(step.getId());
		if (o == null) {
			o = createStep(step.getId());
		}
		return o;
	}

	public StepDB updateStep(StepDB o, StepModel step, int index) {
		o.setTitle(step.getTitle());
		o.setLatitude(step.getLatitude());
		o.setLongitude(step.getLongitude());
		o.setIndex(index);

		// Old nested records are deleted before the new ones are mapped, so replacing a step's
		// texts, media, notification, region and parallax items leaves no unlinked copies behind
		// in the Realm.
		if(o.getDescriptions() != null){
			o.getDescriptions().deleteOnCascade();
		}
		ProfileTextMapper descriptionMapper = new ProfileTextMapper(o.getRealm());
		o.setDescriptions((ProfileTextDB) ((Mapper) descriptionMapper).map2((INetworkModel) step.getDescription()));

		if(o.getAnecdotes() != null){
			o.getAnecdotes().deleteOnCascade();
		}
		ProfileTextMapper anecdotesMapper = new ProfileTextMapper(o.getRealm());
		o.setAnecdotes((ProfileTextDB) ((Mapper) anecdotesMapper).map2((INetworkModel) step.getAnecdote()));

		// Clearing drops only the links, not the POI objects; each POI is then found or created
		// again by id, so the same stored POI is relinked rather than duplicated.
		o.getPois().clear();
		if (step.getPoiIds() != null) {
			for(long poiId : step.getPoiIds()) {
				PoiMapper poiMapper = new PoiMapper(o.getRealm(), null);
				o.getPois().add(poiMapper.findOrCreatePoiById(poiId));
			}
		}

		o.getPhotos().deleteAllFromRealm();
		MediaMapper mediaMapper = new MediaMapper(o.getRealm(), MediaType.IMAGE);
		o.setPhotos(mediaMapper.mapMediaList(step.getPhotos()));

		o.getVideos().deleteAllFromRealm();
		mediaMapper = new MediaMapper(o.getRealm(), MediaType.VIDEO);
		o.setVideos(mediaMapper.mapMediaList(step.getVideos()));

		o.getAudios().deleteAllFromRealm();
		mediaMapper = new MediaMapper(o.getRealm(), MediaType.AUDIO);
		o.setAudios(mediaMapper.mapMediaList(step.getAudios()));

		if(o.getNotification() != null){
			o.getNotification().deleteOnCascade();
		}
		NotificationMapper notificationMapper = new NotificationMapper(o.getRealm());
		o.setNotification((NotificationDB) ((Mapper) notificationMapper).map2((INetworkModel) step.getNotification()));

		if(o.getRegion() != null){
			o.getRegion().deleteFromRealm();
		}
		RegionMapper regionMapper = new RegionMapper(o.getRealm());
		o.setRegion((RegionDB) ((Mapper) regionMapper).map2((INetworkModel) step.getRegion()));

		o.getParallaxList().deleteAllFromRealm();
		ParallaxMapper parallaxMapper = new ParallaxMapper(o.getRealm());
		o.setParallaxList(parallaxMapper.mapList(step.getParallaxes()));

		return o;
	}

	private StepDB findStep(long id) {
		RealmQuery<StepDB> query = realm.where(StepDB.class);
		query.equalTo("id", id);
		return query.findFirst();
	}

	private StepDB createStep(long id) {
		return realm.createObject(StepDB.class, id);
	}
}
