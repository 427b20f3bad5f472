package app.network.converter;

import fr.galmezo.apptourism.data.network.model.RefreshTokenModel;
import fr.galmezo.apptourism.domain.model.AuthInfoEntity;

import kotlin.e0.d.k;

public final class RefreshTokenConverter implements ModelConverter<RefreshTokenModel, AuthInfoEntity> {
    @Override
    public AuthInfoEntity convert(final RefreshTokenModel model) {
        k.g(model, "o");

        // Every field is required; a missing one throws.
        final String accessToken = model.getAccessToken();
        k.e(accessToken);
        final String expiresIn = model.getExpiresIn();
        k.e(expiresIn);
        // expires_in arrives as a string; a non-numeric value throws NumberFormatException.
        final long expiresInLong = Long.parseLong(expiresIn);
        final String tokenType = model.getTokenType();
        k.e(tokenType);
        final String scope = model.getScope();
        k.e(scope);
        final String refreshToken = model.getRefreshToken();
        k.e(refreshToken);

        return new AuthInfoEntity(accessToken, expiresInLong, tokenType, scope, refreshToken);
    }
}
