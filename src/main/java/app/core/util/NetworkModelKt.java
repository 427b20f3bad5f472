package app.core.util;

import fr.galmezo.apptourism.data.network.model.INetworkModel;

public final class NetworkModelKt {
    /**
     * A null model counts as invalid, so validate is never called on null.
     */
    public static final boolean isValidModel(INetworkModel model) {
        return model != null && model.validate();
    }

}
