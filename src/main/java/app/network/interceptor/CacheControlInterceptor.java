/*
 * Rewrites every outgoing request to carry a fixed cache policy. For requests aimed at the
 * configured base URL, it also adds the API key, a device header and the stored credentials. The
 * cache policy is built once in the constructor from a single duration and reused for each
 * request. Requests to other hosts keep their headers and only get the cache policy.
 */
package app.network.interceptor;

import app.data.service.TrackingService;

import fr.galmezo.apptourism.domain.model.AuthInfoEntity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @brief Intercept à la demande de cache
 */
public final class CacheControlInterceptor implements Interceptor {

    private final CacheControl cacheControl;
    private final String apiKey;
    private final String baseUrl;
    private final TrackingService configService;

    public CacheControlInterceptor(final String apiKey, final int cacheDurationSeconds,
                                   final String baseUrl, final TrackingService configService) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(configService, "configService");

        this.apiKey = apiKey;
        this.baseUrl = baseUrl;
        this.configService = configService;

        // One duration sets max-age, max-stale and min-fresh together, so 3600 seconds gives
        // max-age=3600, max-stale=3600, min-fresh=3600.
        cacheControl = new CacheControl.Builder()
                .maxAge(cacheDurationSeconds, TimeUnit.SECONDS)
                .maxStale(cacheDurationSeconds, TimeUnit.SECONDS)
                .minFresh(cacheDurationSeconds, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();

        builder.cacheControl(cacheControl);

        final String url = request.url().toString();
        Intrinsics.checkNotNullExpressionValue(url, "request.url().toString()");
        // A plain string prefix test on the full URL decides which requests receive the key and
        // credentials.
        if (url.startsWith(this.baseUrl)) {
            builder.header("apikey", this.apiKey)
                    .header("device", "android");

            // A request that already carries Authorization keeps it untouched. Otherwise the
            // stored token type and access token are attached, joined by a space, when auth info
            // exists.
            if (request.headers().get("Authorization") == null) {
                final AuthInfoEntity authInfo = configService.getAuthInfo();

                if (authInfo != null) {
                    builder.addHeader("Authorization",
                            authInfo.getTokenType() + " " + authInfo.getAccessToken());
                }
            }
        }

        final Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(newRequest)");
        return response;
    }
}
