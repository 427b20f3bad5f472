// Stand-in for the device's Play services on the Robolectric host (test class path only): they are
// installed and up to date, and answer the bind of the sign-in API's client with a broker that
// hands it its service, so a GoogleApiClient for that API connects. (Robolectric's
// shadows-playservices is served only up to 4.12.2, which doesn't load in Robolectric 4.18.1.)
// Not Google's implementation: the service handed out only connects; it serves no call.
package gms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import android.os.RemoteException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    private static final String PACKAGE = "com.google.android.gms";

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** The check a client makes before it binds Play services: they are there, and answer. */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // minApkVersion is ignored, so this never reports that an update is required, as the real
        // method does when the installed Play services are older than that version.
        shadowOf((Application) context.getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.auth.api.signin.service.START").setPackage(PACKAGE),
                new ComponentName(PACKAGE, "SignInService"), new Broker("com.google.android.gms.auth.api.signin.internal.ISignInService"));
        return ConnectionResult.SUCCESS;
    }

    /** Hands the client that binds it a service with the interface the client asks for. */
    private static final class Broker extends IGmsServiceBroker.Stub {
        private final String descriptor;

        Broker(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            Binder service = new Binder();
            service.attachInterface(null, descriptor);
            callbacks.onPostInitComplete(ConnectionResult.SUCCESS, service, null);
        }
    }
}
