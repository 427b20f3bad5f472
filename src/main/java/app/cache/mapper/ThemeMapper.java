/*
 * Maps network theme models into Realm ThemeDB records keyed by id, finding an existing theme or
 * creating one, then overwriting its fields. toTheme and toThemeList hand this mapper to
 * Mapper.MapperDefaults, whose work reaches findOrCreateTheme and updateTheme through the create
 * and update overrides. A date given at construction, when present, is stamped on each theme this
 * instance updates.
 */
package app.cache.mapper;

import app.data.model.MediaType;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.ThemeDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.ThemeModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.Date;
import java.util.List;

public
final class ThemeMapper implements Mapper {
	private final Realm realm;
	private final Date update;

	public ThemeMapper(
	        Realm realm, Date update) {
		this.realm = realm;
		this.update = update;
	}

	// the update date defaults to none
	public ThemeMapper(Realm realm) {
		this(realm, null);
	}
	
	public ThemeDB findOrCreateTheme(ThemeModel themeModel) {
		ThemeDB theme = findTheme(themeModel.getId());
		if (theme == null) {
			theme = realm.createObject(ThemeDB.class, themeModel.getId());
		}
		return theme;
	}
	
	public ThemeDB findTheme(long id) {
		RealmQuery<ThemeDB> query = realm.where(ThemeDB.class);
		query.equalTo("id", id);
		return query.findFirst();
	}

	@Override
	public RealmObject create(INetworkModel networkModel) {
		return findOrCreateTheme((ThemeModel) networkModel);
	}

	@Override
	public RealmObject map2(INetworkModel networkModel) {
		return toTheme((ThemeModel) networkModel);
	}

	@Override
	public RealmObject update(RealmObject result, INetworkModel networkModel) {
		return updateTheme((ThemeDB) result, (ThemeModel) networkModel);
	}

	public RealmList<ThemeDB> toThemeList(List<ThemeModel> list) {
		return (RealmList<ThemeDB>) Mapper.MapperDefaults.mapAll(this, list);
	}

	public ThemeDB toTheme(ThemeModel themeModel) {
		return (ThemeDB) Mapper.MapperDefaults.mapOne(this, themeModel);
	}

	public ThemeDB updateTheme(ThemeDB theme, ThemeModel themeModel) {

		// Without a date the stored update value is left as it was rather than cleared.
		if(update != null)
			theme.setUpdate(update);

		theme.setTitle(themeModel.getTitle());
		theme.setDescription(themeModel.getDescription());
		Integer highlighted = themeModel.getHighlighted();
        // Only the value 1 counts as highlighted; null, 0 or any other number gives false.
        theme.setHighlighted(highlighted != null && highlighted == 1);

		// The old photo is deleted before a new one is mapped, so it does not stay in the Realm
		// unlinked.
		if(theme.getPhoto() != null){
			theme.getPhoto().deleteFromRealm();
		}
		MediaMapper photoMapper = new MediaMapper(theme.getRealm(), MediaType.IMAGE);
		theme.setPhoto((MediaDB) ((Mapper) photoMapper).map2((INetworkModel) themeModel.getPhoto()));

		// A missing partner id sets the partner link to null, dropping any partner set by an
		// earlier update.
		PartnerDB partner = null;
		if (themeModel.getPartnerId() != null){
			PartnerMapper partnerMapper = new PartnerMapper(theme.getRealm(), null);
			partner = partnerMapper.findOrCreate(themeModel.getPartnerId());
		}
		theme.setPartner(partner);

		return theme;
	}
}
