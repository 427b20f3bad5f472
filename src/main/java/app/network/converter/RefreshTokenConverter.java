/*
 * Builds an AuthInfoEntity from a token refresh reply, which TokenAuthenticator then stores as the
 * renewed credentials.
 */
package app.network.converter;

import fr.galmezo.apptourism.data.network.model.RefreshTokenModel;
import fr.galmezo.apptourism.domain.model.AuthInfoEntity;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshTokenConverter implements ModelConverter<RefreshTokenModel, AuthInfoEntity> {
    @Override
    public AuthInfoEntity convert(final RefreshTokenModel model) {
        Intrinsics.checkNotNullParameter(model, "o");

        // All five fields are required, and any null throws before an entity is built.
        final String accessToken = model.getAccessToken();
        Intrinsics.checkNotNull(accessToken);
        final String expiresIn = model.getExpiresIn();
        Intrinsics.checkNotNull(expiresIn);
        // The expiry arrives as a string, so "3600" becomes 3600L, while "3600s" or an empty
        // string makes Long.parseLong throw NumberFormatException.
        final long expiresInLong = Long.parseLong(expiresIn);
        final String tokenType = model.getTokenType();
        Intrinsics.checkNotNull(tokenType);
        final String scope = model.getScope();
        Intrinsics.checkNotNull(scope);
        final String refreshToken = model.getRefreshToken();
        Intrinsics.checkNotNull(refreshToken);

        return new AuthInfoEntity(accessToken, expiresInLong, tokenType, scope, refreshToken);
    }
}
