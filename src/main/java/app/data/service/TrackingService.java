package app.data.service;

import app.data.model.LocationSource;

import fr.galmezo.apptourism.domain.model.AuthInfoEntity;

import java.util.Date;

public interface TrackingService {

    /**
     * Boxed, so it can be null when no profile id is stored.
     */
    Long getProfileId();

    void setProfileId(Long profileId);

    String getDynamicLinkInfo();

    void setAppVersion(String appVersion);

    LocationSource getDistanceCalculationPolicy();

    void setDistanceCalculationPolicy(LocationSource policy);

    String getLanguage();

    void setDynamicLinkInfo(String linkParseInfo);

    boolean isTourNotificationEnabled();

    void setOnBoardingComplete(boolean onBoardingComplete);

    boolean isCityNotificationEnabled();

    void setCityNotificationEnabled(boolean enabled);

    boolean isPoiNotificationEnabled();

    void setPoiNotificationEnabled(boolean enabled);

    Date getAutomaticStopTourDate();

    void setAreaUpdateDate(Date areaUpdateDate);

    Date getFavoritesServerTimestamp();

    void setFavoritesUpdateDate(Date favoritesUpdateDate);

    /**
     * Removal calls: clear all stored values, the auth info, the favorites server timestamp, the
     * favorites update date and the dynamic link info.
     */
    void clearAll();

    void clearAuthInfo();

    void clearFavoritesServerTimestamp();

    void clearFavoritesUpdateDate();

    void clearDynamicLinkInfo();

    /**
     * The showcase profile and onboarding flags are separate and can be set independently.
     */
    boolean isShowcaseProfile();

    void setShowcaseProfile(boolean showcaseProfile);

    boolean isOnBoardingComplete();

    void setTourNotificationEnabled(boolean enabled);

    Date getAreaUpdateDate();

    void setTaxonomyUpdateDate(Date taxonomyUpdateDate);

    Date getPoiNotificationDate();

    void setAreaServerTimestamp(Date areaServerTimestamp);

    /**
     * Written by setAppVersion; null when nothing is stored.
     */
    String getAppVersion();

    Date getTaxonomyUpdateDate();

    void setPoiNotificationDate(Date poiNotificationDate);

    Date getFavoritesUpdateDate();

    void setTaxonomyServerTimestamp(Date taxonomyServerTimestamp);

    Date getAreaServerTimestamp();

    void setCityNotificationDate(Date cityNotificationDate);

    Date getConfigUpdateDate();

    void setFavoritesServerTimestamp(Date favoritesServerTimestamp);

    /**
     * Clears the date at which the tour in progress stops by itself.
     */
    void clearAutomaticStopTourDate();

    Date getCityNotificationDate();

    void setAutomaticStopTourDate(Date automaticStopTourDate);

    Date getTourNotificationDate();

    void setTourNotificationDate(Date tourNotificationDate);

    Date getTaxonomyServerTimestamp();

    void setConfigUpdateDate(Date configUpdateDate);

    /**
     * The auth info; get and set use the same AuthInfoEntity type.
     */
    AuthInfoEntity getAuthInfo();

    void setAuthInfo(AuthInfoEntity authInfoEntity);
}
