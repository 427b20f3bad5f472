/*
 * Immutable holder of an OAuth token response (access and refresh tokens, token type, scope and an
 * expiresIn value), with value equality over all five fields. The constructor refuses null for the
 * four strings, so their getters return non-null values.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * API authentication info (OAuth tokens).
 */
public final class AuthInfoEntity {
    private final String accessToken;
    /**
     * Stored exactly as given; no unit or reference time is applied here.
     */
    private final long expiresIn;
    private final String tokenType;
    private final String scope;
    private final String refreshToken;

    public AuthInfoEntity(String accessToken, long expiresIn, String tokenType, String scope, String refreshToken) {
        // Each check throws before any field is assigned and names the parameter, so a half-built
        // instance never escapes.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.scope = scope;
        this.refreshToken = refreshToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresIn() {
        return this.expiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getScope() {
        return this.scope;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order.
        StringBuilder append = new StringBuilder().append("AuthInfoEntity(accessToken=").append(this.accessToken)
                .append(", expiresIn=").append(this.expiresIn).append(", tokenType=")
                .append(this.tokenType).append(", scope=").append(this.scope).append(", refreshToken=")
                .append(this.refreshToken).append(")");
        return append.toString();
    }

    @Override
    public int hashCode() {
        String str = this.accessToken;
        // The null guards never fire because the constructor rejects null. Hashing starts from
        // accessToken's hash times 31 and adds the folded expiresIn. A value below 2^32 folds to
        // itself, so 3600 adds 3600.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        long j = this.expiresIn;
        int i = hashCode + ((int) (j ^ (j >>> 32)));
        String str2 = this.tokenType;
        int hashCode2 = ((str2 != null ? str2.hashCode() : 0) + (i * 31)) * 31;
        String str3 = this.scope;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.refreshToken;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AuthInfoEntity) {
                AuthInfoEntity authInfoEntity = (AuthInfoEntity) obj;
                // Any single differing field, including expiresIn, makes the two unequal. String
                // fields compare by content.
                if (!Intrinsics.areEqual(this.accessToken, authInfoEntity.accessToken)
                        || this.expiresIn != authInfoEntity.expiresIn
                        || !Intrinsics.areEqual(this.tokenType, authInfoEntity.tokenType)
                        || !Intrinsics.areEqual(this.scope, authInfoEntity.scope)
                        || !Intrinsics.areEqual(this.refreshToken, authInfoEntity.refreshToken)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
