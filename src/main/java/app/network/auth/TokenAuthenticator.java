/*
 * Renews an expired access token when OkHttp reports an authentication challenge, then replays the
 * failed request once with the new token. authenticate reads the stored auth info from the
 * tracking service, calls the refresh endpoint synchronously, converts the reply with
 * RefreshTokenConverter, stores the result back and rebuilds the request. A Boolean tag on the
 * replayed request marks it as already retried, so a second challenge returns null and OkHttp
 * stops instead of looping.
 */
package app.network.auth;

import app.core.util.NetworkModelKt;
import app.network.converter.RefreshTokenConverter;
import app.data.service.TrackingService;

import fr.galmezo.apptourism.data.network.model.RefreshTokenModel;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.data.network.service.ServiceHolder;
import fr.galmezo.apptourism.domain.model.AuthInfoEntity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * @brief Gestionnaire d'authentification
 * Permet de renouveller un token expiré
 */
public final class TokenAuthenticator implements Authenticator {

    private final ServiceHolder networkServiceHolder;
    private final TrackingService configService;

    public TokenAuthenticator(final ServiceHolder networkServiceHolder,
                              final TrackingService configService) {
        Intrinsics.checkNotNullParameter(networkServiceHolder, "networkServiceHolder");
        Intrinsics.checkNotNullParameter(configService, "configService");

        this.networkServiceHolder = networkServiceHolder;
        this.configService = configService;
    }

    @Override
    public Request authenticate(final Route route, final Response response)
            throws IOException {
        // Check if a request has already been tried
        final Object tag = response.request().tag();
        // A tag of any other type, or no tag, counts as not yet tried.
        final Boolean isTriedAuthBool = tag instanceof Boolean ? (Boolean) tag : null;
        final boolean isTriedAuth = isTriedAuthBool != null ? isTriedAuthBool : false;
        if (isTriedAuth) {
            return null;
        }

        // Without stored auth info there is no refresh token to send, so the challenge is left
        // unanswered.
        final AuthInfoEntity authInfo = configService.getAuthInfo();
        if (authInfo == null) {
            return null;
        }

        // grant_type, client_id et client_secret : valeurs par défaut de IdVizitService.refreshToken
        final retrofit2.Response<RefreshTokenModel> refreshResponse =
                networkServiceHolder.getService().refreshToken(
                authInfo.getRefreshToken(), authInfo.getScope(), "refresh_token", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();

        Intrinsics.checkNotNullExpressionValue(refreshResponse,"refreshResponse");

        // A failing HTTP status or a body that isValidModel rejects ends the attempt with null and
        // leaves the stored auth info unchanged.
        if (!refreshResponse.isSuccessful() || !NetworkModelKt.isValidModel(refreshResponse.body())) {
            return null;
        }

        final RefreshTokenConverter refreshTokenConverter = new RefreshTokenConverter();
        final RefreshTokenModel refreshTokenModel = refreshResponse.body();
        Intrinsics.checkNotNull(refreshTokenModel);
        Intrinsics.checkNotNullExpressionValue(refreshTokenModel, "refreshResponse.body()!!");
        final AuthInfoEntity newAuthInfo = refreshTokenConverter.convert(refreshTokenModel);

        // Storing before building the request means later reads of getAuthInfo return the renewed
        // token.
        configService.setAuthInfo(newAuthInfo);

        // header replaces any earlier Authorization value, and tag(true) is what the check at the
        // top reads on the next challenge.
        return response.request().newBuilder()
                .header("Authorization",
                        newAuthInfo.getTokenType() + " " + newAuthInfo.getAccessToken())
                .tag(true)
                .build();
    }
}
