/*
 * Wraps the injected PermissionChecker's boolean check in a Single, so the check runs when the
 * Single is subscribed, on whatever scheduler the caller chooses.
 */
package app.tour.usecase;

import android.content.pm.PackageManager;

import app.data.service.PermissionChecker;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class CheckAppUpdate {
    private final PermissionChecker appUpdateService;

    public static final class CheckAppUpdateParams {
    }

    public CheckAppUpdate(PermissionChecker appUpdateService) {
        this.appUpdateService = appUpdateService;
    }

    /**
     * params carries nothing and is ignored. Each subscription calls checkPermission again, and a
     * NameNotFoundException it throws reaches the subscriber as onError.
     */
    public Single<Boolean> isUpdateAvailable(CheckAppUpdateParams params) {
        Single<Boolean> fromCallable = Single.fromCallable(new Callable<Boolean>() {
            @Override
            public final Boolean call() throws PackageManager.NameNotFoundException {
                return appUpdateService.checkPermission();
            }
        });
        return fromCallable;
    }
}
