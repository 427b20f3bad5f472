/*
 * Callbacks for the app entering the foreground or the background, each receiving the activity
 * involved.
 */
package fr.galmezo.apptourism.app;

import android.app.Activity;

public interface AppVisibilityListener {
    void onForeground(Activity activity);
    void onBackground(Activity activity);
}
