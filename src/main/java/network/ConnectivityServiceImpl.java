/*
 * Keeps the Context it is constructed with in a final field and adds nothing else.
 */
package network;

import android.content.Context;

/**
 * {@link ConnectivityService} bound to the monitoring process context.
 */
public final class ConnectivityServiceImpl implements ConnectivityService {

    private final Context context;

    public ConnectivityServiceImpl(Context context) {
        this.context = context;
    }
}
