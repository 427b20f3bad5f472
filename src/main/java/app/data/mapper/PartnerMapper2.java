/*
 * Builds a partner domain entity from its cached record by combining four injected sub-mappers.
 * The media mapper handles photos, video and logo, the contact mapper the contact block, and the
 * taxonomy mapper the types. The branding mapper reads the whole partner record. List and optional
 * mapping delegate to the shared Mapper defaults with this instance.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;

import java.util.List;

public final class PartnerMapper2 implements Mapper<PartnerDB, PartnerEntity> {

    private final Mapper<MediaDB, MediaEntity> mediaMapper;
    private final Mapper<ContactDB, ContactEntity> contactMapper;
    private final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper;
    /**
     * Takes the partner record itself rather than a nested field, so branding is derived from the
     * same object being mapped.
     */
    private final Mapper<PartnerDB, BrandingEntity> brandingMapper;

    public PartnerMapper2(
            Mapper<MediaDB, MediaEntity> mediaMapper,
            Mapper<ContactDB, ContactEntity> contactMapper,
            Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
            Mapper<PartnerDB, BrandingEntity> brandingMapper
    ) {
        this.mediaMapper = mediaMapper;
        this.contactMapper = contactMapper;
        this.taxoMapper = taxoMapper;
        this.brandingMapper = brandingMapper;
    }

    @Override
    public List<PartnerEntity> mapList(List<? extends PartnerDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<PartnerEntity> mapOptional(Optional<PartnerDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public PartnerEntity map(PartnerDB o) {
        // These checks run only when assertions are enabled; without them a missing id, title,
        // description or coordinate reaches the entity as null.
        assert o.getId() != null;
        assert o.getTitle() != null;
        assert o.getDescription() != null;
        assert o.getLatitude() != null;
        assert o.getLongitude() != null;
        // Contact, video and logo are optional: each is mapped only when present and otherwise
        // left null. Photos and types are handed to mapList without a check, so their null
        // handling is whatever mapList does.
        return new PartnerEntity(
                o.getId(),
                o.getLatitude(),
                o.getLongitude(),
                o.getLatitudeDown(),
                o.getLatitudeUp(),
                o.getLongitudeLeft(),
                o.getLongitudeRight(),
                o.getSize(),
                brandingMapper.map(o),
                o.getDescription(),
                o.getTitle(),
                o.getContact() != null ? contactMapper.map(o.getContact()) : null,
                mediaMapper.mapList(o.getPhotos()),
                taxoMapper.mapList(o.getTypes()),
                o.getVideo() != null ? mediaMapper.map(o.getVideo()) : null,
                o.getLogo() != null ? mediaMapper.map(o.getLogo()) : null
        );
    }

}
