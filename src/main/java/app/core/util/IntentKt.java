package app.core.util;

import android.content.Intent;
import android.os.Bundle;

public final class IntentKt {

    /**
     * Throws rather than returning null, so callers may use the bundle without checks.
     */
    public static final Bundle requireExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("No extras provided");
        }
        return bundle;
    }

}
