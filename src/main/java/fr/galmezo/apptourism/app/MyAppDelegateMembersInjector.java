/*
 * Static setters that place dependency-injection Lazy providers into fields of a MyAppDelegate
 * instance, one field per method. The object behind each Lazy is only built when its get() is
 * called.
 */
package fr.galmezo.apptourism.app;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MyAppDelegateMembersInjector {
    /**
     * Stores the StopTourImplicitly provider in the appInitializerTask field. Each target field
     * must have a matching type and be visible within this package.
     */
    public static void injectAppInitializerTask(fr.galmezo.apptourism.app.MyAppDelegate instance, Lazy<app.tour.usecase.StopTourImplicitly> appInitializerTask) {
        instance.appInitializerTask = appInitializerTask;
    }

    public static void injectBrandingService(fr.galmezo.apptourism.app.MyAppDelegate instance, Lazy<app.branding.BrandingManager> brandingService) {
        instance.brandingService = brandingService;
    }

    public static void injectLocationService(fr.galmezo.apptourism.app.MyAppDelegate instance,
            Lazy<app.data.service.NavigationService> locationService) {
        instance.locationService = locationService;
    }

    public static void injectSaveUserProfile(fr.galmezo.apptourism.app.MyAppDelegate instance, Lazy<app.user.session.UserSwitch> saveUserProfile) {
        instance.saveUserProfile = saveUserProfile;
    }

    public static void injectSyncService(fr.galmezo.apptourism.app.MyAppDelegate instance, Lazy<app.data.service.PlaybackService> syncService) {
        instance.syncService = syncService;
    }

    /**
     * Sets the workerFactory field from the InjectingWorkerFactory provider.
     */
    public static void injectService(fr.galmezo.apptourism.app.MyAppDelegate instance, Lazy<fr.galmezo.apptourism.service.scheduling.factory.InjectingWorkerFactory> workerFactory) {
        instance.workerFactory = workerFactory;
    }
}
