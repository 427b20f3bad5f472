/*
 * Unwraps a Retrofit response carrying tour content so it can be used as an RxJava map step. It
 * returns the body only when it exists and validate() accepts it, and otherwise throws
 * ServerException so the download stream ends with an error.
 */
package app.favorite.sync;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.TourModel;
import fr.galmezo.apptourism.data.network.model.dynamiclinks.DLContentTourModel;

import app.main.core.data.error.ServerException;

import retrofit2.Response;

final class TourValidator
        implements Function<Response<DataModel<DLContentTourModel<TourModel>>>, DataModel<DLContentTourModel<TourModel>>> {
    public static final TourValidator INSTANCE = new TourValidator();

    @Override
    public DataModel<DLContentTourModel<TourModel>> apply(Response<DataModel<DLContentTourModel<TourModel>>> response)
            throws ServerException {
        DataModel<DLContentTourModel<TourModel>> model = response.body();
        // Checking for null first keeps validate() from being called on an absent body.
        if (model == null || !model.validate()) {
            throw new ServerException("Tour content is invalid");
        }
        return model;
    }
}
