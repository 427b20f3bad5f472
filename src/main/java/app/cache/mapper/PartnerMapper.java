/*
 * Maps network partner models onto Realm PartnerDB objects keyed by id, reusing a stored partner
 * when one exists so a repeated sync updates it instead of duplicating it. update copies the plain
 * fields, derives a size from the bounding box, rebuilds the type links through TaxonomyMapper,
 * and replaces the owned photos, video, contact and logo after deleting the old ones. One optional
 * update date is applied to every partner mapped by a given instance.
 */
package app.cache.mapper;

import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.network.model.PartnerModel;

import app.core.resource.GeoDistance;
import app.data.model.MediaType;
import app.main.core.data.content.ItemType;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.Date;
import java.util.List;

public final class PartnerMapper implements Mapper<PartnerModel, PartnerDB> {

    private final Realm realm;
    /**
     * One date stamped on every partner this mapper updates.
     */
    private final Date updated;

    public PartnerMapper(Realm realm, Date updated) {
        this.realm = realm;
        this.updated = updated;
    }

    public final PartnerDB findOrCreate(long id) {
        // Looking up first matters because createObject with a primary key throws when that id
        // already exists in the Realm.
        PartnerDB partnerDB = findPartner(id);
        if (partnerDB == null) partnerDB = createPartner(id);
        return partnerDB;
    }

    @Override
    public PartnerDB create(PartnerModel o) {
        PartnerDB partnerDB = findPartner(o.getId());
        if (partnerDB == null) partnerDB = createPartner(o.getId());
        return partnerDB;
    }

    // delegates to the interface's default implementation
    @Override
    public PartnerDB map2(PartnerModel model) {
        return Mapper.MapperDefaults.mapOne(this, model);
    }

    public RealmList<PartnerDB> mapList(List<PartnerModel> list) {
        return Mapper.MapperDefaults.mapAll(this, list);
    }

    @Override
    public PartnerDB update(PartnerDB dbObject, PartnerModel o) {
        // only overwrite the update date when one was given
        if (updated != null) {
            dbObject.setUpdate(updated);
        }
        dbObject.setLatitude(o.getLatitude());
        dbObject.setLongitude(o.getLongitude());
        dbObject.setLatitudeDown(o.getLatDown());
        dbObject.setLatitudeUp(o.getLatUp());
        dbObject.setLongitudeLeft(o.getLonLeft());
        dbObject.setLongitudeRight(o.getLonRight());
        dbObject.setSize(computeSize(o));
        dbObject.setColorAccent(o.getColorAccent());
        dbObject.setColorPrimary(o.getColorPrimary());
        dbObject.setColorGradient(o.getColorGradient());
        dbObject.setColorPrimaryHighlight(o.getColorPrimaryHighlight());
        dbObject.setTitle(o.getTitle());
        dbObject.setDescription(o.getDescription());

        // Clearing removes only the links, and the taxonomy objects themselves stay. Ids with no
        // stored taxonomy under the partner-type code are skipped, so the list can end up shorter
        // than the model's ids.
        dbObject.getTypes().clear();
        Iterable<Long> types = o.getTypeIds();
        if (types != null) {
            for (long type : types) {
                // Each id gets its own TaxonomyMapper, bound to the partner's Realm and the
                // partner-type code.
                Realm realm = dbObject.getRealm();
                final short taxonomyCode = ItemType.PARTNER_TYPE.getCode();
                TaxonomyDB taxonomyDB = new TaxonomyMapper(realm, taxonomyCode).findTaxonomy(type);
                if (taxonomyDB != null) dbObject.getTypes().add(taxonomyDB);
            }
        }
        // Unlike types, the photos, video, contact and logo are deleted from the Realm itself
        // before being replaced, so the previous ones do not linger as unlinked objects.
        dbObject.getPhotos().deleteAllFromRealm();
        dbObject.setPhotos(new MediaMapper(dbObject.getRealm(), MediaType.IMAGE).mapMediaList(o.getPhotos()));
        if (dbObject.getVideo() != null) dbObject.getVideo().deleteFromRealm();
        dbObject.setVideo(new MediaMapper(dbObject.getRealm(), MediaType.VIDEO).mapMedia(o.getVideo()));
        if (dbObject.getContact() != null) dbObject.getContact().deleteFromRealm();
        dbObject.setContact(new ContactMapper(dbObject.getRealm()).convert(o.getContact()));
        if (dbObject.getLogo() != null) dbObject.getLogo().deleteFromRealm();
        dbObject.setLogo(new MediaMapper(dbObject.getRealm(), MediaType.IMAGE).mapMedia(o.getLogo()));
        return dbObject;
    }

    private Double computeSize(PartnerModel o) {
        Double size = null;
        // Size stays null unless all four bounds are present, so a partial box gives no size.
        if (hasBounds(o)) {
            size = GeoDistance.CALCULATOR.haversineKm(
                    o.getLatUp(), o.getLatDown(),
                    o.getLonLeft(), o.getLonRight()
            );
        }
        return size;
    }

    private boolean hasBounds(PartnerModel o) {
        return o.getLatUp() != null
                && o.getLatDown() != null
                && o.getLonLeft() != null
                && o.getLonRight() != null;
    }

    private PartnerDB createPartner(long id) {
        PartnerDB partnerDB = realm.createObject(PartnerDB.class, id);
        return partnerDB;
    }

    private PartnerDB findPartner(long id) {
        RealmQuery<PartnerDB> queryPartner = realm.where(PartnerDB.class);
        queryPartner.equalTo("id", id);
        // findFirst returns null when no partner has this id, which tells callers to create one.
        return queryPartner.findFirst();
    }
}
