/*
 * Unwraps a Retrofit partners list response as an RxJava map step. It fails with ServerException
 * when isValidBody rejects the response.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.core.util.ResponseExtensionsKt;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.DataListModel;
import fr.galmezo.apptourism.data.network.model.PartnerModel;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

final class PartnersValidator implements Function<Response<DataListModel<List<PartnerModel>>>, DataListModel<List<PartnerModel>>> {
   public static final PartnersValidator INSTANCE = new PartnersValidator();

   @Override
   public final DataListModel<List<PartnerModel>> apply(Response<DataListModel<List<PartnerModel>>> it) throws ServerException {
      if (!ResponseExtensionsKt.isValidBody(it)) {
         throw new ServerException("Partners content is invalid");
      }
      DataListModel<List<PartnerModel>> body = it.body();
      // A null body that passed the check fails with NullPointerException rather than reaching the
      // partners write.
      Objects.requireNonNull(body);
      return body;
   }
}
