/*
 * Unwraps a Retrofit taxonomies response as an RxJava map step. It fails with ServerException when
 * isValidBody rejects the response.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.core.util.ResponseExtensionsKt;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.DataModel;
import fr.galmezo.apptourism.data.network.model.TaxonomiesModel;

import java.util.Objects;

import retrofit2.Response;

final class TaxonomiesValidator implements Function<Response<DataModel<TaxonomiesModel>>, DataModel<TaxonomiesModel>> {
   public static final TaxonomiesValidator INSTANCE = new TaxonomiesValidator();

   @Override
   public final DataModel<TaxonomiesModel> apply(Response<DataModel<TaxonomiesModel>> it) throws ServerException {
      if (!ResponseExtensionsKt.isValidBody(it)) {
         throw new ServerException("Taxonomies content is invalid");
      }
      DataModel<TaxonomiesModel> body = it.body();
      // A null body that passed the check fails with NullPointerException rather than reaching
      // storeTaxonomies.
      Objects.requireNonNull(body);
      return body;
   }
}
