/*
 * Unwraps a Retrofit response carrying POI content so it can be used as an RxJava map step. It
 * returns the body only when it is present and validate() accepts it, and otherwise throws
 * ServerException, which the stream reports as an error.
 */
package app.favorite.sync;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.PoiModel;
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentPoiModel;

import app.main.core.data.error.ServerException;

import retrofit2.Response;

final class PoiValidator
        implements Function<Response<DataModel<DLContentPoiModel<PoiModel>>>, DataModel<DLContentPoiModel<PoiModel>>> {
    public static final PoiValidator INSTANCE = new PoiValidator();

    @Override
    public DataModel<DLContentPoiModel<PoiModel>> apply(Response<DataModel<DLContentPoiModel<PoiModel>>> response)
            throws ServerException {
        DataModel<DLContentPoiModel<PoiModel>> model = response.body();
        // The null check short-circuits, so a missing body never reaches validate().
        if (model == null || !model.validate()) {
            throw new ServerException("POI content is invalid");
        }
        return model;
    }
}
