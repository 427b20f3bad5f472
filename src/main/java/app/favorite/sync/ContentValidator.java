/*
 * Unwraps a Retrofit area content response as an RxJava map step. It returns the body envelope, or
 * fails with ServerException when isValidBody rejects the response.
 */
package app.favorite.sync;

import app.main.core.data.error.ServerException;
import app.core.util.ResponseExtensionsKt;

import io.reactivex.functions.Function;

import fr.galmezo.apptourism.data.network.model.ContentModel;
import fr.galmezo.apptourism.data.network.model.DataModel;

import java.util.Objects;

import retrofit2.Response;

final class ContentValidator implements Function<Response<DataModel<ContentModel>>, DataModel<ContentModel>> {
   public static final ContentValidator INSTANCE = new ContentValidator();

   @Override
   public final DataModel<ContentModel> apply(Response<DataModel<ContentModel>> it) throws ServerException {
      if (!ResponseExtensionsKt.isValidBody(it)) {
         throw new ServerException("Area content is invalid");
      }
      DataModel<ContentModel> body = it.body();
      // requireNonNull turns a null body that passed the check into a NullPointerException, so
      // null never reaches the store step.
      Objects.requireNonNull(body);
      return body;
   }
}
