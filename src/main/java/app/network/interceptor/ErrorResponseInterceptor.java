/*
 * Passes each request through unchanged and notifies a BadRequestListener when the reply carries
 * HTTP status 400, returning the response either way.
 */
package app.network.interceptor;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @brief Gestionnaire de bad request
 */
public final class ErrorResponseInterceptor implements Interceptor {

    private final BadRequestListener listener;

    public ErrorResponseInterceptor(BadRequestListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Response response = chain.proceed(request);
        Intrinsics.checkNotNullExpressionValue(response,"response");
        if (!response.isSuccessful()) {
            // Only 400 triggers the listener, and other failing codes such as 401 or 500 are
            // returned without a callback.
            if (response.code() == 400) {
                this.listener.onBadRequest();
            }
        }
        return response;
    }
}
