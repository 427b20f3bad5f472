// Stand-in for the Aware SDK (aware.sdk.core): not the real library; the calls the app makes are
// accepted and do nothing.
package aware.sdk.core;

import android.app.Activity;

public final class Aware {
    private static final Aware INSTANCE = new Aware();

    private Aware() {
    }

    public static Aware getInstance() {
        return INSTANCE;
    }

    /**
     * Called as each activity is created and resumed; nothing is kept.
     */
    public void attachActivity(Activity activity) {
    }

    /**
     * Called with every permission result an activity receives; ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
