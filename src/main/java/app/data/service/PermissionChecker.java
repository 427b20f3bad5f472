package app.data.service;

import android.content.pm.PackageManager;

/**
 * Declares a check that may throw the checked PackageManager.NameNotFoundException, so callers
 * must catch or declare it.
 */
public interface PermissionChecker {

    boolean checkPermission() throws PackageManager.NameNotFoundException;
}
