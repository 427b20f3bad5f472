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
 * Stores app state in one SharedPreferences file. Getter and setter pairs often use different
 * keys, so a value written by one setter is not always read back by the getter of the same name.
 */
public final class PreferencesSettings implements TrackingService {
    private static final String KEY_AUTH_RECEIVED_ACCESS_TOKEN = "authAccessToken";
    private static final String KEY_AUTH_RECEIVED_EXPIRES_IN = "authExpiresIn";
    private static final String KEY_AUTH_RECEIVED_REFRESH_TOKEN = "authRefreshToken";
    private static final String KEY_AUTH_RECEIVED_SCOPE = "authScope";
    private static final String KEY_AUTH_RECEIVED_TOKEN_TYPE = "authTokenType";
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
    private final Context context;
    private final SharedPreferences preferences;

    public PreferencesSettings(Context context, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Returns null when the key is absent, because the sentinel from noValue is used as the
     * default and mapped back to null. A real stored value equal to the sentinel also reads as
     * null.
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
     * Removes one key. apply() writes asynchronously, so the change is visible in memory at once
     * but may not be on disk yet.
     */
    private final void removeKey(SharedPreferences sharedPreferences, String str) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(str);
        edit.apply();
    }

    /**
     * Removes all the given keys in one editor, so they leave memory together in a single apply.
     * An empty array still applies an empty edit.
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
     * Stores the date as epoch milliseconds under the given key, asynchronously.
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
    public void clearTrack() {
        // Clears the value written by setTrackName and read by getDescription.
        removeKey(this.preferences, KEY_VERSION_DESCRIPTION);
    }

    @Override
    public Date getCreatedDate() {
        return readDate(KEY_SYNC_TOUR_NOTIFICATION_LAST_DATE);
    }

    @Override
    public Date getDeadline() {
        // Reads the key written by setPausedDate and cleared by finishTracking, not the key
        // written by setDeadline.
        return readDate(KEY_FAVORITES_SERVER_TIMESTAMP);
    }

    @Override
    public String getDescription() {
        // Falls back to an empty string rather than null when nothing is stored.
        return this.preferences.getString(KEY_VERSION_DESCRIPTION, "");
    }

    @Override
    public Date getEndDate() {
        return readDate(KEY_SYNC_SERVER_TIMESTAMP);
    }

    @Override
    public Date getFinishDate() {
        return readDate(KEY_FAVORITES_UPDATE);
    }

    @Override
    public Date getLastSync() {
        return readDate(KEY_SYNC_POI_NOTIFICATION_LAST_DATE);
    }

    @Override
    public Date getPausedDate() {
        return readDate(KEY_VERSION_CONFIG_UPDATE);
    }

    @Override
    public Date getResumeDate() {
        return readDate(KEY_SYNC_CITY_NOTIFICATION_LAST_DATE);
    }

    @Override
    public AuthInfoEntity getRoute() {
        String accessToken = this.preferences.getString(KEY_AUTH_RECEIVED_ACCESS_TOKEN, null);
        if (accessToken == null) {
            return null;
        }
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
    public Date getStartDate() {
        return readDate(KEY_VERSION_TAXONOMY_UPDATE);
    }

    @Override
    public Date getStartTime() {
        return readDate(KEY_VERSION_DEADLINE);
    }

    @Override
    public String getTitle() {
        // Comes from a string resource, not from preferences, so no setter affects it.
        String string = this.context.getString(StringResources.ws_language);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.ws_language)");
        return string;
    }

    @Override
    public String getTrackName() {
        return this.preferences.getString(KEY_VERSION_TITLE, null);
    }

    @Override
    public Long getTrackId() {
        long stored = this.preferences.getLong(KEY_SYNC_PROFILE, MissingValueKt.noValue(LongCompanionObject.INSTANCE));
        if (stored == MissingValueKt.noValue(LongCompanionObject.INSTANCE)) {
            return null;
        }
        return Long.valueOf(stored);
    }

    @Override
    public Date getUpdatedDate() {
        return readDate(KEY_TAXONOMY_SERVER_TIMESTAMP);
    }

    @Override
    public Date getAreaUpdateDate() {
        return readDate(KEY_SYNC_UPDATE);
    }

    @Override
    public LocationSource getConfig() {
        // Falls back to FROM_USER_POSITION when no code is stored.
        return LocationSource.Companion.fromCode(this.preferences.getInt(KEY_SYNC_DISTANCE_CONFIG, LocationSource.FROM_USER_POSITION.getCode()));
    }

    @Override
    public boolean isNotifications() {
        // Notification flags default to true when never set; the flags below default to false.
        return this.preferences.getBoolean(KEY_SYNC_CITY_NOTIFICATION_ENABLED, true);
    }

    @Override
    public boolean isPaused() {
        return this.preferences.getBoolean(KEY_VERSION_PAUSED, false);
    }

    @Override
    public boolean isSyncEnabled() {
        return this.preferences.getBoolean(KEY_SYNC_POI_NOTIFICATION_ENABLED, true);
    }

    @Override
    public boolean isTracking() {
        return this.preferences.getBoolean(KEY_VERSION_TRACKING, false);
    }

    @Override
    public boolean isVisible() {
        return this.preferences.getBoolean(KEY_SYNC_TOUR_NOTIFICATION_ENABLED, true);
    }

    @Override
    public void pauseTracking() {
        removeKeys(this.preferences, KEY_AUTH_RECEIVED_ACCESS_TOKEN, KEY_AUTH_RECEIVED_EXPIRES_IN, KEY_AUTH_RECEIVED_TOKEN_TYPE, KEY_AUTH_RECEIVED_SCOPE, KEY_AUTH_RECEIVED_REFRESH_TOKEN);
    }

    @Override
    public void resetTrack() {
        // Clears the key written by setDeadline and read by getFinishDate.
        removeKey(this.preferences, KEY_FAVORITES_UPDATE);
    }

    @Override
    public void setConfig(LocationSource policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt(KEY_SYNC_DISTANCE_CONFIG, policy.getCode());
        edit.apply();
    }

    @Override
    public void setCreatedDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_TOUR_NOTIFICATION_LAST_DATE);
    }

    @Override
    public void setDeadline(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        // Writes the key read by getFinishDate, not getDeadline.
        putDate(timestamp, KEY_FAVORITES_UPDATE);
    }

    @Override
    public void setDescription(String version) {
        Intrinsics.checkNotNullParameter(version, "version");
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the key read by getTrackName; getDescription reads a different key.
        edit.putString(KEY_VERSION_TITLE, version);
        edit.apply();
    }

    @Override
    public void setEndDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_CITY_NOTIFICATION_LAST_DATE);
    }

    @Override
    public void setFinishDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_TAXONOMY_SERVER_TIMESTAMP);
    }

    @Override
    public void setLastSync(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_SERVER_TIMESTAMP);
    }

    @Override
    public void setNotifications(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_SYNC_CITY_NOTIFICATION_ENABLED, value);
        edit.apply();
    }

    @Override
    public void setPaused(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_VERSION_PAUSED, value);
        edit.apply();
    }

    @Override
    public void setPausedDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_FAVORITES_SERVER_TIMESTAMP);
    }

    @Override
    public void setResumeDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_VERSION_DEADLINE);
    }

    @Override
    public void setRoute(AuthInfoEntity info) {
        // Writes all five auth parts in one apply, so getRoute sees all of them together.
        Intrinsics.checkNotNullParameter(info, "info");
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString(KEY_AUTH_RECEIVED_ACCESS_TOKEN, info.getAccessToken());
        edit.putLong(KEY_AUTH_RECEIVED_EXPIRES_IN, info.getExpiresIn());
        edit.putString(KEY_AUTH_RECEIVED_TOKEN_TYPE, info.getTokenType());
        edit.putString(KEY_AUTH_RECEIVED_SCOPE, info.getScope());
        edit.putString(KEY_AUTH_RECEIVED_REFRESH_TOKEN, info.getRefreshToken());
        edit.apply();
    }

    @Override
    public void setStartDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_POI_NOTIFICATION_LAST_DATE);
    }

    @Override
    public void setStartTime(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_SYNC_UPDATE);
    }

    @Override
    public void setSyncDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_VERSION_TAXONOMY_UPDATE);
    }

    @Override
    public void setSyncEnabled(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_SYNC_POI_NOTIFICATION_ENABLED, value);
        edit.apply();
    }

    @Override
    public void setTrackId(Long l) {
        // Null removes the key instead of storing the sentinel, keeping "absent" and "stored"
        // apart.
        if (l == null) {
            removeKey(this.preferences, KEY_SYNC_PROFILE);
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putLong(KEY_SYNC_PROFILE, l.longValue());
        edit.apply();
    }

    @Override
    public void setTrackName(String linkParseInfo) {
        Intrinsics.checkNotNullParameter(linkParseInfo, "linkParseInfo");
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the key read by getDescription and cleared by clearTrack.
        edit.putString(KEY_VERSION_DESCRIPTION, linkParseInfo);
        edit.apply();
    }

    @Override
    public void setTrackingEnabled(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean(KEY_SYNC_TOUR_NOTIFICATION_ENABLED, value);
        edit.apply();
    }

    @Override
    public void setUpdatedDate(Date timestamp) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        putDate(timestamp, KEY_VERSION_CONFIG_UPDATE);
    }

    @Override
    public void setVisible(boolean value) {
        SharedPreferences.Editor edit = this.preferences.edit();
        // Writes the flag read by isTracking; isVisible reads the tour notification flag set by
        // setTrackingEnabled.
        edit.putBoolean(KEY_VERSION_TRACKING, value);
        edit.apply();
    }

    @Override
    public void startTracking() {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.clear();
        edit.apply();
    }

    @Override
    public void finishTracking() {
        // Clears the key read by getDeadline and written by setPausedDate.
        removeKey(this.preferences, KEY_FAVORITES_SERVER_TIMESTAMP);
    }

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
