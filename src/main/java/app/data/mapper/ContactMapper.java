/*
 * Copies every field of a cached contact record straight into a ContactEntity, with no checks or
 * conversion.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ContactMapper implements Mapper<ContactDB, ContactEntity> {

    @Override
    public List<ContactEntity> mapList(List<? extends ContactDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<ContactEntity> mapOptional(Optional<ContactDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public ContactEntity map(ContactDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The arguments are positional, so their order must match ContactEntity's constructor.
        // Swapping two String fields, such as phone and mobile phone, would still compile but
        // would mix the values. Any field may be null and is passed through as is.
        return new ContactEntity(
                o.getAddress(),
                o.getCity(),
                o.getDepartment(),
                o.getEmail(),
                o.getPhone(),
                o.getMobilePhone(),
                o.getZipCode(),
                o.getFacebook(),
                o.getTwitter(),
                o.getWebsite()
        );
    }
}
