/*
 * Reads and writes typed app state through one SharedPreferences instance. Each write goes through
 * an editor and apply(), so the in-memory value changes at once and the disk write happens later.
 * Dates are stored as epoch milliseconds: putDate writes them and readDate reads them back. A long
 * sentinel from MissingValueKt stands for a missing entry and becomes null, and the same sentinel
 * logic is used for the profile id and the auth expiry. The auth token is kept in five keys that
 * are written, read and removed as a group. The language value comes from a string resource, not
 * from the preferences.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.StringResources;
import app.data.model.LocationSource;
import app.data.service.TrackingService;
import app.core.util.MissingValueKt;

import fr.galmezo.apptourism.domain.model.AuthInfoEntity;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.LongCompanionObject;

/**
 * Stores app state in one SharedPreferences file. Each getter and setter pair reads and writes
 * the same key.
 */
public final class PreferencesSettings implements TrackingService {
    /**
     * Five auth keys that only setAuthInfo, getAuthInfo and clearAuthInfo use, always as a group.
     */
    private static final String KEY_AUTH_RECEIVED_ACCESS_TOKEN = "authAccessToken";
    private static final String KEY_AUTH_RECEIVED_EXPIRES_IN = "authExpiresIn";
    private static final String KEY_AUTH_RECEIVED_REFRESH_TOKEN = "authRefreshToken";
    private static final String KEY_AUTH_RECEIVED_SCOPE = "authScope";
    private static final String KEY_AUTH_RECEIVED_TOKEN_TYPE = "authTokenType";
    /**
     * Date keys hold epoch milliseconds as a long and never hold a Date object.
     */
    private static final String KEY_FAVORITES_SERVER_TIMESTAMP = "favoritesServerTimestamp";
    private static final String KEY_FAVORITES_UPDATE = "favoritesUpdate";
    private static final String KEY_SYNC_CITY_NOTIFICATION_ENABLED = "cityNotifEnabled";
    private static final String KEY_SYNC_CITY_NOTIFICATION_LAST_DATE = "lastCityNotifShown";
    private static final String KEY_SYNC_DISTANCE_CONFIG = "distanceCalculationPolicy";
    private static final String KEY_SYNC_POI_NOTIFICATION_ENABLED = "poiNotifEnabled";
    private static final String KEY_SYNC_POI_NOTIFICATION_LAST_DATE = "lastPoiNotifShown";
    private static final String KEY_SYNC_PROFILE = "profileId";
    private static final String KEY_SYNC_SERVER_TIMESTAMP = "areaServerTimestamp";
    private static final String KEY_SYNC_TOUR_NOTIFICATION_ENABLED = "tourNotifEnabled";
    private static final String KEY_SYNC_TOUR_NOTIFICATION_LAST_DATE = "lastTourNotifShown";
    private static final String KEY_SYNC_UPDATE = "areaUpdate";
    private static final String KEY_TAXONOMY_SERVER_TIMESTAMP = "taxoServerTimestamp";
    private static final String KEY_VERSION_CONFIG_UPDATE = "configUpdate";
    private static final String KEY_VERSION_DEADLINE = "automaticStopTourDate";
    private static final String KEY_VERSION_DESCRIPTION = "lastDynLinkInfos";
    private static final String KEY_VERSION_PAUSED = "showcaseProfile";
    private static final String KEY_VERSION_TAXONOMY_UPDATE = "taxoUpdate";
    private static final String KEY_VERSION_TITLE = "appVersion";
    private static final String KEY_VERSION_TRACKING = "onBoardingComplete";
    /**
     * Used only by getLanguage to look up a string resource.
     */
    private final Context context;
    private final SharedPreferences preferences;

    public PreferencesSettings(Context context, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Returns null when the stored long equals the sentinel, even if a real date once had that
     * exact millisecond value. Otherwise it builds a Date from the stored millis. For example, a
     * stored 1000 gives a Date one second after the epoch.
     */
    private final Date readDate(String str) {
        // the sentinel value marks a missing entry
        long stored = this.preferences.getLong(str, MissingValueKt.noValue(LongCompanionObject.INSTANCE));
        Long l = stored != MissingValueKt.noValue(LongCompanionObject.INSTANCE) ? Long.valueOf(stored) : null;
        if (l != null) {
            return new Date(l.longValue());
        }
        return null;
    }

    /**
     * Removes one key in its own editor, so it makes one separate apply call.
     */
    private final void removeKey(SharedPreferences sharedPreferences, String str) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(str);
        edit.apply();
    }

    /**
     * Removes every given key in a single editor and applies once, so the keys disappear together.
     * With no keys, it applies an empty edit.
     */
    private final void removeKeys(SharedPreferences sharedPreferences, String... strArr) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        int length = strArr.length;
        int index = 0;
        while (index < length) {
            edit.remove(strArr[index]);
            index++;
        }
        edit.apply();
    }

    /**
     * Takes the date before the key, the reverse of readDate's single key argument. It stores
     * getTime(), the value readDate turns back into a Date.
     */
    private final void putDate(Date date, String str) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(str, date.getTime());
        edit.apply();
    }

    @Override
    public void clearAutomaticStopTourDate() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.remove("automaticStopTourDate");
        edit.apply();
    }

    @Override
    public void clearDynamicLinkInfo() {
        // Clears the value written by setDynamicLinkInfo and read by getDynamicLinkInfo.
        removeKey(this.preferences, KEY_VERSION_DESCRIPTION);
    }

    /**
     * Returns null until setTourNotificationDate has run, or after clearAll.
     */
    @Override
    public Date getTourNotificationDate() {
        return readDate(KEY_SYNC_TOUR_NOTIFICATION_LAST_DATE);
    }

    @Override
    public Date getFavoritesServerTimestamp() {
        // Reads the key written by setFavoritesServerTimestamp and cleared by
        // clearFavoritesServerTimestamp.
        return readDate(KEY_FAVORITES_SERVER_TIMESTAMP);
    }

    /**
     * A missing key gives an empty string, not null. So a stored empty string and a cleared value
     * look the same to callers.
     */
    @Override
    public String getDynamicLinkInfo() {
        return this.preferences.getString(KEY_VERSION_DESCRIPTION, "");
    }

    @Override
    public Date getAreaServerTimestamp() {
        return readDate(KEY_SYNC_SERVER_TIMESTAMP);
    }

    @Override
    public Date getFavoritesUpdateDate() {
        return readDate(KEY_FAVORITES_UPDATE);
    }

    @Override
    public Date getPoiNotificationDate() {
        return readDate(KEY_SYNC_POI_NOTIFICATION_LAST_DATE);
    }

    @Override
    public Date getConfigUpdateDate() {
        return readDate(KEY_VERSION_CONFIG_UPDATE);
    }

    @Override
    public Date getCityNotificationDate() {
        return readDate(KEY_SYNC_CITY_NOTIFICATION_LAST_DATE);
    }

    /**
     * Returns an AuthInfoEntity only when all five parts are present. A missing access token, a
     * sentinel expiry, or any null string gives null, so a partial set is never returned.
     */
    @Override
    public AuthInfoEntity getAuthInfo() {
        String accessToken = this.preferences.getString(KEY_AUTH_RECEIVED_ACCESS_TOKEN, null);
        if (accessToken == null) {
            return null;
        }
        // This check cannot fail, because the null case has already returned.
        Intrinsics.checkNotNullExpressionValue(accessToken, "preferences.getString(KE\u2026KEN, null) ?: return null");
        long expiresIn = this.preferences.getLong(KEY_AUTH_RECEIVED_EXPIRES_IN, MissingValueKt.noValue(LongCompanionObject.INSTANCE));
        String tokenType = this.preferences.getString(KEY_AUTH_RECEIVED_TOKEN_TYPE, null);
        String scope = this.preferences.getString(KEY_AUTH_RECEIVED_SCOPE, null);
        String refreshToken = this.preferences.getString(KEY_AUTH_RECEIVED_REFRESH_TOKEN, null);
        if (expiresIn == MissingValueKt.noValue(LongCompanionObject.INSTANCE) || tokenType == null || scope == null || refreshToken == null) {
            return null;
        }
        return new AuthInfoEntity(accessToken, expiresIn, tokenType, scope, refreshToken);
    }

    @Override
    public Date getTaxonomyUpdateDate() {
        return readDate(KEY_VERSION_TAXONOMY_UPDATE);
    }

    @Override
    public Date getAutomaticStopTourDate() {
        return readDate(KEY_VERSION_DEADLINE);
    }

    /**
     * Reads an app string resource, so clearAll and the setters never change it.
     */
    @Override
    public String getLanguage() {
        String string = this.context.getString(StringResources.ws_language);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.ws_language)");
        return string;
    }

    /**
     * Returns null when setAppVersion has never run or after clearAll.
     */
    @Override
    public String getAppVersion() {
        return this.preferences.getString(KEY_VERSION_TITLE, null);
    }

    /**
     * Returns null when the key is absent, when setProfileId(null) removed it, or when the stored
     * value equals the sentinel.
     */
    @Override
    public Long getProfileId() {
        long stored = this.preferences.getLong(KEY_SYNC_PROFILE, MissingValueKt.noValue(LongCompanionObject.INSTANCE));
        if (stored == MissingValueKt.noValue(LongCompanionObject.INSTANCE)) {
            return null;
        }
        return Long.valueOf(stored);
    }

    @Override
    public Date getTaxonomyServerTimestamp() {
        return readDate(KEY_TAXONOMY_SERVER_TIMESTAMP);
    }

    @Override
    public Date getAreaUpdateDate() {
        return readDate(KEY_SYNC_UPDATE);
    }

    /**
     * Falls back to FROM_USER_POSITION's code when nothing is stored. The stored int goes through
     * fromCode, so only the codes that fromCode knows map back to a LocationSource.
     */
    @Override
    public LocationSource getDistanceCalculationPolicy() {
        return LocationSource.Companion.fromCode(this.preferences.getInt(KEY_SYNC_DISTANCE_CONFIG, LocationSource.FROM_USER_POSITION.getCode()));
    }

    /**
     * Defaults to true, so the city notification is on until it is turned off.
     */
    @Override
    public boolean isCityNotificationEnabled() {
        return this.preferences.getBoolean(KEY_SYNC_CITY_NOTIFICATION_ENABLED, true);
    }

    @Override
    public boolean isShowcaseProfile() {
        // Defaults to false until setShowcaseProfile(true) has run.
        return this.preferences.getBoolean(KEY_VERSION_PAUSED, false);
    }

    @Override
    public boolean isPoiNotificationEnabled() {
        // Defaults to true, the same as the city and tour flags.
        return this.preferences.getBoolean(KEY_SYNC_POI_NOTIFICATION_ENABLED, true);
    }

    @Override
    public boolean isOnBoardingComplete() {
        // Defaults to false, so a fresh install or a clearAll counts as not onboarded.
        return this.preferences.getBoolean(KEY_VERSION_TRACKING, false);
    }

    @Override
    public boolean isTourNotificationEnabled() {
        // Defaults to true when the key has never been written.
        return this.preferences.getBoolean(KEY_SYNC_TOUR_NOTIFICATION_ENABLED, true);
    }

    @Override
    public void clearAuthInfo() {
        // Removes all five keys in one apply, so getAuthInfo returns null afterwards.
        removeKeys(this.preferences, KEY_AUTH_RECEIVED_ACCESS_TOKEN, KEY_AUTH_RECEIVED_EXPIRES_IN, KEY_AUTH_RECEIVED_TOKEN_TYPE, KEY_AUTH_RECEIVED_SCOPE, KEY_AUTH_RECEIVED_REFRESH_TOKEN);
    }

    @Override
    public void clearFavoritesUpdateDate() {
        // Clears the key written by setFavoritesUpdateDate and read by getFavoritesUpdateDate.
        removeKey(this.preferences, KEY_FAVORITES_UPDATE);
    }

    @Override
    public void setDistanceCalculationPolicy(LocationSource policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(KEY_SYNC_DISTANCE_CONFIG, policy.getCode());
        edit.apply();
    }

    @Override
    public void setTourNotificationDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_TOUR_NOTIFICATION_LAST_DATE);
    }

    @Override
    public void setFavoritesUpdateDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        // Writes the key read by getFavoritesUpdateDate and cleared by clearFavoritesUpdateDate.
        putDate(timestamp, KEY_FAVORITES_UPDATE);
    }

    @Override
    public void setAppVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "version");
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the key read by getAppVersion.
        edit.putString(KEY_VERSION_TITLE, version);
        edit.apply();
    }

    @Override
    public void setCityNotificationDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_CITY_NOTIFICATION_LAST_DATE);
    }

    @Override
    public void setTaxonomyServerTimestamp(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_TAXONOMY_SERVER_TIMESTAMP);
    }

    /**
     * Stores the date read by getAreaServerTimestamp. There is no single-key clear for it, so only
     * clearAll removes it.
     */
    @Override
    public void setAreaServerTimestamp(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_SERVER_TIMESTAMP);
    }

    @Override
    public void setCityNotificationEnabled(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_SYNC_CITY_NOTIFICATION_ENABLED, value);
        edit.apply();
    }

    @Override
    public void setShowcaseProfile(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_VERSION_PAUSED, value);
        edit.apply();
    }

    @Override
    public void setFavoritesServerTimestamp(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_FAVORITES_SERVER_TIMESTAMP);
    }

    @Override
    public void setAutomaticStopTourDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_VERSION_DEADLINE);
    }

    @Override
    public void setAuthInfo(AuthInfoEntity info) {
        // Writes all five auth parts in one apply, so getAuthInfo sees all of them together.
        Intrinsics.checkNotNullParameter(info, "info");
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(KEY_AUTH_RECEIVED_ACCESS_TOKEN, info.getAccessToken());
        // Stores expiresIn as a raw long. If it equals the sentinel, getAuthInfo later treats the
        // whole set as missing.
        edit.putLong(KEY_AUTH_RECEIVED_EXPIRES_IN, info.getExpiresIn());
        edit.putString(KEY_AUTH_RECEIVED_TOKEN_TYPE, info.getTokenType());
        edit.putString(KEY_AUTH_RECEIVED_SCOPE, info.getScope());
        edit.putString(KEY_AUTH_RECEIVED_REFRESH_TOKEN, info.getRefreshToken());
        edit.apply();
    }

    @Override
    public void setPoiNotificationDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_POI_NOTIFICATION_LAST_DATE);
    }

    @Override
    public void setAreaUpdateDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_UPDATE);
    }

    @Override
    public void setTaxonomyUpdateDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_VERSION_TAXONOMY_UPDATE);
    }

    @Override
    public void setPoiNotificationEnabled(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_SYNC_POI_NOTIFICATION_ENABLED, value);
        edit.apply();
    }

    @Override
    public void setProfileId(Long l) {
        if (l == null) {
            removeKey(this.preferences, KEY_SYNC_PROFILE);
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(KEY_SYNC_PROFILE, l.longValue());
        edit.apply();
    }

    @Override
    public void setDynamicLinkInfo(String linkParseInfo) {
        Intrinsics.checkNotNullParameter(linkParseInfo, "linkParseInfo");
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the key read by getDynamicLinkInfo and cleared by clearDynamicLinkInfo.
        edit.putString(KEY_VERSION_DESCRIPTION, linkParseInfo);
        edit.apply();
    }

    @Override
    public void setTourNotificationEnabled(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_SYNC_TOUR_NOTIFICATION_ENABLED, value);
        edit.apply();
    }

    @Override
    public void setConfigUpdateDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_VERSION_CONFIG_UPDATE);
    }

    @Override
    public void setOnBoardingComplete(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the flag read by isOnBoardingComplete.
        edit.putBoolean(KEY_VERSION_TRACKING, value);
        edit.apply();
    }

    @Override
    public void clearAll() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.clear();
        edit.apply();
    }

    @Override
    public void clearFavoritesServerTimestamp() {
        // Clears the key read by getFavoritesServerTimestamp and written by
        // setFavoritesServerTimestamp.
        removeKey(this.preferences, KEY_FAVORITES_SERVER_TIMESTAMP);
    }

    /**
     * Has a private no-argument constructor and a public constructor that takes a marker, ignores
     * it, and calls the private one.
     */
    public static final class Initializer {
        private Initializer() {
        }

        public Initializer(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Initializer((DefaultConstructorMarker) null);
    }
}
