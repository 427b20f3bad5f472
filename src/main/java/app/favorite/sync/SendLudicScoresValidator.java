/*
 * Checks the ludic score list a Retrofit response returns, so it can be used as an RxJava map
 * step. The list is handed on only when every entry passes the shared model check, and a
 * ServerException is thrown otherwise.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.core.util.NetworkModelKt;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.ludic.LudicScoreModel;

import java.util.List;

import retrofit2.Response;

final class SendLudicScoresValidator implements Function<Response<List<LudicScoreModel>>, List<LudicScoreModel>> {
    public static final SendLudicScoresValidator INSTANCE = new SendLudicScoresValidator();

    @Override
    public List<LudicScoreModel> apply(Response<List<LudicScoreModel>> response) throws ServerException {
        List<LudicScoreModel> data = response.body();
        // A null body is rejected. An empty list is accepted, since no entry can fail and allValid
        // stays true.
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
