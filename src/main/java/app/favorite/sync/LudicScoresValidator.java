/*
 * Unwraps a Retrofit response holding ludic scores so it can be used as an RxJava map step. It
 * passes the list on only when every element passes the shared model check, and raises
 * ServerException otherwise.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.core.util.NetworkModelKt;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.ludic.LudicScoreModel;

import java.util.List;

import retrofit2.Response;

final class LudicScoresValidator implements Function<Response<List<LudicScoreModel>>, List<LudicScoreModel>> {
    public static final LudicScoresValidator INSTANCE = new LudicScoresValidator();

    @Override
    public List<LudicScoreModel> apply(Response<List<LudicScoreModel>> response) throws ServerException {
        List<LudicScoreModel> data = response.body();
        // A null body fails. An empty list passes, because the loop never runs and allValid stays
        // true.
        if (data != null) {
            boolean allValid = true;
            for (LudicScoreModel score : data) {
                if (!NetworkModelKt.isValidModel(score)) {
                    allValid = false;
                    break;
                }
            }
            if (allValid) {
                return data;
            }
        }
        throw new ServerException("Ludic scores content is invalid");
    }
}
