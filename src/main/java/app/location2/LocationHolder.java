/*
 * Holds no state: the constructor only rejects a null NavigationService and keeps no reference to
 * it.
 */
package app.location2;

import app.data.service.NavigationService;

import kotlin.jvm.internal.Intrinsics;

public final class LocationHolder {
    public LocationHolder(NavigationService locationService) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
    }
}
