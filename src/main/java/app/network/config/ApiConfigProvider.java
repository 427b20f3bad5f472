package app.network.config;

import kotlin.jvm.internal.Intrinsics;

/**
 * @brief Configuration de l'API
 */
public final class ApiConfigProvider {

    private ApiConfigProvider() {
    }

    public static final ApiConfigProvider instance = new ApiConfigProvider();

    /**
     * Setting that points the app at another back end (and its geocoding), e.g. the stand-in server
     * on this machine: the system property apptourism.api.url, a base URL ending with '/'.
     */
    public static final String API_URL_PROPERTY = "apptourism.api.url";

    /**
     * The config of the back end the app talks to: the one the setting names, else createConfig's.
     */
    public static ApiConfig getConfig() {
        String apiBaseUrl = System.getProperty(API_URL_PROPERTY);
        return apiBaseUrl != null ? new ApiConfig(apiBaseUrl, 20L, apiBaseUrl) : instance.createConfig();
    }

    /**
     * Base URL of the geocoding API: the same setting when it is given, else Mapbox's.
     */
    public static String getGeocodingBaseUrl() {
        return System.getProperty(API_URL_PROPERTY, "https://api.tiles.mapbox.com/");
    }

    public static final class ApiConfig {
        private final String apiBaseUrl;
        private final long timeout;
        private final String siteBaseUrl;
        private final String resetPasswordUrl;

        public ApiConfig(String apiBaseUrl, long timeout, String siteBaseUrl) {
            Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
            Intrinsics.checkNotNullParameter(siteBaseUrl, "siteBaseUrl");
            this.apiBaseUrl = apiBaseUrl;
            this.timeout = timeout;
            this.siteBaseUrl = siteBaseUrl;
            this.resetPasswordUrl = siteBaseUrl + "#/reset/init";
        }

        public final String getApiBaseUrl() {
            return this.apiBaseUrl;
        }

        public final String getResetPasswordUrl() {
            return this.resetPasswordUrl;
        }

        public final long getTimeout() {
            return this.timeout;
        }

        /**
         * Equality and hashing use apiBaseUrl, timeout and siteBaseUrl; resetPasswordUrl is
         * derived from siteBaseUrl, so it adds nothing.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ApiConfig) {
                    ApiConfig other = (ApiConfig) obj;
                    return Intrinsics.areEqual(this.apiBaseUrl, other.apiBaseUrl)
                            && this.timeout == other.timeout
                            && Intrinsics.areEqual(this.siteBaseUrl, other.siteBaseUrl);
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String apiBaseUrl = this.apiBaseUrl;
            // Same 31-multiplier scheme as Long.hashCode for the timeout, so equal configs hash
            // equally.
            int hash = (((apiBaseUrl != null ? apiBaseUrl.hashCode() : 0) * 31)
                    + (int) (this.timeout ^ (this.timeout >>> 32))) * 31;
            String siteBaseUrl = this.siteBaseUrl;
            return hash + (siteBaseUrl != null ? siteBaseUrl.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Config(apiBaseUrl=" + this.apiBaseUrl + ", timeout="
                    + this.timeout + ", siteBaseUrl=" + this.siteBaseUrl + ")";
        }
    }

    /**
     * Builds a new config on every call; the timeout unit is set by whoever reads getTimeout.
     */
    public final ApiConfigProvider.ApiConfig createConfig() {
        String apiBaseUrl = "https://admin.app.example:4443/";
        long timeout = 20L;
        String siteBaseUrl = "https://admin.app.example/";

        return new ApiConfig(apiBaseUrl, timeout, siteBaseUrl);
    }
}
