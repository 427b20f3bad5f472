/*
 * Declares access to the cached criteria record: observe it, read it as a Maybe or a Single, or
 * save a domain criteria object.
 */
package app.cache.query;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

public interface CriteriaDataSource {
    io.reactivex.Observable<CriteriaDB> observeCriteria();
    Maybe<CriteriaDB> getCriteriaMaybe();
    Single<CriteriaDB> getCriteriaSingle();
    Completable saveCriteria(CriteriaEntity entity);
}
