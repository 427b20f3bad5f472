/*
 * Picks the string resource naming a transport mode; car, bicycle and on foot each have one.
 */
package app.presentation.wording;

import app.data.model.Transport;

import fr.galmezo.apptourism.R;

import kotlin.NoWhenBranchMatchedException;

public final class TransportWording {
    public static final int transportWordingRes(Transport transport) {
        switch (transport) {
            case CAR:
                return R.string.profile_others_transport_car;
            case BICYCLE:
                return R.string.profile_others_transport_bike;
            case ON_FOOT:
                return R.string.profile_others_transport_foot;
            default:
                // Any other constant throws; a null argument throws NullPointerException at the
                // switch.
                throw new NoWhenBranchMatchedException();
        }
    }
}
