/*
 * Unwraps a Retrofit opinions response so it can be used as an RxJava map step. It returns the
 * body only when the body is present and its own validate() accepts it; otherwise a
 * ServerException ends the stream with an error.
 */
package app.favorite.sync;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.opinion.OpinionResponseModel;

import app.main.core.data.error.ServerException;

import retrofit2.Response;

final class OpinionsValidator implements Function<Response<DataModel<OpinionResponseModel>>, DataModel<OpinionResponseModel>> {
    public static final OpinionsValidator INSTANCE = new OpinionsValidator();

    @Override
    public DataModel<OpinionResponseModel> apply(Response<DataModel<OpinionResponseModel>> response)
            throws ServerException {
        DataModel<OpinionResponseModel> model = response.body();
        // Null is checked first, so validate() is never called on a missing body.
        if (model == null || !model.validate()) {
            throw new ServerException("Opinions content is invalid");
        }
        return model;
    }
}
