/*
 * Tells whether a Retrofit response exists and its body passes NetworkModelKt.isValidModel; a null
 * response gives false without any body check.
 */
package app.core.util;

import fr.galmezo.apptourism.data.network.model.INetworkModel;

import retrofit2.Response;

public final class ResponseExtensionsKt {
   public static final <T extends INetworkModel> boolean isValidBody(Response<T> $this$isValidBody) {
      return $this$isValidBody != null && NetworkModelKt.isValidModel($this$isValidBody.body());
   }
}
