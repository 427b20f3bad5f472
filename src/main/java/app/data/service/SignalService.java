package app.data.service;

import f.b.r;

public interface SignalService {

    /**
     * Stream of float signal readings.
     */
    r<Float> readSignal();
}
