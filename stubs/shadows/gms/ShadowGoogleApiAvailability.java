// Stand-in for the device's Play services on the Robolectric host (test class path only): they are
// installed and up to date. (Robolectric's shadows-playservices is served only up to 4.12.2, which
// doesn't load in Robolectric 4.18.1.) Not Google's implementation.
package gms;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
