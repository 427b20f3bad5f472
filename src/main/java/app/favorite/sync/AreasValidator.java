/*
 * Unwraps a Retrofit areas response as an RxJava map step in the sync chain. It yields the body
 * list model, or fails with ServerException when isValidBody rejects the response.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.core.util.ResponseExtensionsKt;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.AreaModel;
import fr.galmezo.apptourism.data.network.model.DataListModel;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

final class AreasValidator implements Function<Response<DataListModel<List<AreaModel>>>, DataListModel<List<AreaModel>>> {
   public static final AreasValidator INSTANCE = new AreasValidator();

   @Override
   public final DataListModel<List<AreaModel>> apply(Response<DataListModel<List<AreaModel>>> it) throws ServerException {
      if (!ResponseExtensionsKt.isValidBody(it)) {
         throw new ServerException("Areas content is invalid");
      }
      DataListModel<List<AreaModel>> body = it.body();
      // A null body that passed the check fails here with NullPointerException instead of being
      // passed on to the store step.
      Objects.requireNonNull(body);
      return body;
   }
}
