package app.data.service;

import app.data.model.LocationSource;

import fr.galmezo.apptourism.domain.model.AuthInfoEntity;

import java.util.Date;

public interface TrackingService {

    /**
     * Boxed, so it can be null when no track exists.
     */
    Long getTrackId();

    void setTrackId(Long trackId);

    String getDescription();

    void setDescription(String description);

    LocationSource getConfig();

    void setConfig(LocationSource config);

    String getTitle();

    void setTrackName(String linkParseInfo);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isNotifications();

    void setNotifications(boolean notifications);

    boolean isSyncEnabled();

    void setSyncEnabled(boolean syncEnabled);

    Date getStartTime();

    void setStartTime(Date startTime);

    Date getDeadline();

    void setDeadline(Date deadline);

    /**
     * Lifecycle calls: start, pause, finish, reset and clear the track.
     */
    void startTracking();

    void pauseTracking();

    void finishTracking();

    void resetTrack();

    void clearTrack();

    /**
     * Paused and tracking are separate flags and can be set independently.
     */
    boolean isPaused();

    void setPaused(boolean paused);

    boolean isTracking();

    void setTrackingEnabled(boolean trackingEnabled);

    Date getAreaUpdateDate();

    void setSyncDate(Date syncDate);

    Date getLastSync();

    void setLastSync(Date lastSync);

    /**
     * Read-only; there is no setter.
     */
    String getTrackName();

    Date getStartDate();

    void setStartDate(Date startDate);

    Date getFinishDate();

    void setFinishDate(Date finishDate);

    Date getEndDate();

    void setEndDate(Date endDate);

    Date getPausedDate();

    void setPausedDate(Date pausedDate);

    /**
     * Clears the date at which the tour in progress stops by itself.
     */
    void clearAutomaticStopTourDate();

    Date getResumeDate();

    void setResumeDate(Date resumeDate);

    Date getCreatedDate();

    void setCreatedDate(Date createdDate);

    Date getUpdatedDate();

    void setUpdatedDate(Date updatedDate);

    /**
     * The route is typed as an auth info entity; get and set use the same type.
     */
    AuthInfoEntity getRoute();

    void setRoute(AuthInfoEntity authInfoEntity);
}
