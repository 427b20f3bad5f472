/*
 * Maps network taxonomy models into Realm TaxonomyDB records identified by the pair of tid and the
 * kind given to the constructor, so the same tid can be stored once per kind. The single and list
 * conversions hand this mapper to Mapper.MapperDefaults, whose work reaches the lookup and the
 * field copy through the create and update overrides.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.network.model.INetworkModel;
import fr.galmezo.apptourism.data.network.model.TaxonomyModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

public
final class TaxonomyMapper implements Mapper {
	private final Realm realm;
	private final short kind;

	public TaxonomyMapper(Realm realm, short kind) {
		this.realm = realm;
		this.kind = kind;
	}

	public TaxonomyDB findOrCreateTaxonomy(TaxonomyModel t) {
		TaxonomyDB taxonomy = findTaxonomy(t.getId());
		if (taxonomy == null) {
			// The new object gets no key here; tid and kind are written only by updateTaxonomy, so
			// it must be updated before findTaxonomy can find it.
			taxonomy = createTaxonomy();
		}
		return taxonomy;
	}
	
	public TaxonomyDB toTaxonomy(TaxonomyModel t) {
		return (TaxonomyDB) Mapper.MapperDefaults.mapOne(this, t);
	}
	
	public TaxonomyDB findTaxonomy(long id) {
		RealmQuery<TaxonomyDB> query = realm.where(TaxonomyDB.class);
		query.equalTo("tid", id);
		query.equalTo("kind", kind);
		return query.findFirst();
	}
	
	private TaxonomyDB createTaxonomy() {
		return realm.createObject(TaxonomyDB.class);
	}
	
	public RealmList<TaxonomyDB> toTaxonomyList(List<TaxonomyModel> list) {
		return (RealmList<TaxonomyDB>) Mapper.MapperDefaults.mapAll(this, list);
	}
	
	@Override
	public RealmObject create(INetworkModel networkModel) {
		return findOrCreateTaxonomy((TaxonomyModel) networkModel);
	}
	
	@Override
	public RealmObject map2(INetworkModel networkModel) {
		return toTaxonomy((TaxonomyModel) networkModel);
	}
	
	@Override
	public RealmObject update(RealmObject result, INetworkModel networkModel) {
		return updateTaxonomy((TaxonomyDB) result, (TaxonomyModel) networkModel);
	}
	
	public TaxonomyDB updateTaxonomy(TaxonomyDB taxo, TaxonomyModel t) {
		taxo.setTid(t.getId());
		taxo.setKind(kind);
		taxo.setLabel(t.getLabel());
		taxo.setDescription(t.getDescription());

		return taxo;
	}

}
