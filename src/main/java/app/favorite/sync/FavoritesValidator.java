/*
 * Checks a favorites response in two stages, the response through isValidBody and then its content
 * through isValidModel, as an RxJava map step.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.core.util.NetworkModelKt;
import app.core.util.ResponseExtensionsKt;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.FavoriteResponseModel;

import java.util.Objects;

import retrofit2.Response;

final class FavoritesValidator implements Function<Response<DataModel<FavoriteResponseModel>>, DataModel<FavoriteResponseModel>> {
   public static final FavoritesValidator INSTANCE = new FavoritesValidator();

   @Override
   public final DataModel<FavoriteResponseModel> apply(Response<DataModel<FavoriteResponseModel>> it) throws ServerException {
      if (ResponseExtensionsKt.isValidBody(it)) {
         DataModel<FavoriteResponseModel> body = it.body();
         Objects.requireNonNull(body);
         if (NetworkModelKt.isValidModel(body.getContent())) {
            return it.body();
         }
      }

      // Reached when either check fails, so an invalid response and invalid content surface as the
      // same ServerException.
      throw new ServerException("Favorites content is invalid");
   }
}
