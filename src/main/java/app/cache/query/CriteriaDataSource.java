package app.cache.query;

import f.b.Completable;
import f.b.Maybe;
import f.b.Single;

import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

/**
 * Stored search criteria, offered as a stream, an optional value, a required value, or a save.
 */
public interface CriteriaDataSource {
    f.b.r<CriteriaDB> observeCriteria();
    Maybe<CriteriaDB> getCriteriaMaybe();
    Single<CriteriaDB> getCriteriaSingle();
    Completable saveCriteria(CriteriaEntity entity);
}
