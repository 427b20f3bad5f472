/*
 * Declares what a map navigation component exposes: start, pause and stop, an active flag,
 * location and route input, and an Observable of ARResult events.
 */
package app.sensor.camera;

import app.model.camera.AREntity;
import app.model.camera.ARResult;

import io.reactivex.Observable;

import java.util.List;

public interface MapNavigationContract {
  Observable<ARResult> observeEvents();
  
  void pause();
  
  void setActive(boolean active);
  
  void showRoute(List<AREntity> entities);
  
  void start();
  
  void stop();
  
  void updateLocation(float[] location);
}
