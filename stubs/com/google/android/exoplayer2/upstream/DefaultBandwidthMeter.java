// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// a bandwidth meter that measures nothing (no data is transferred).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements TransferListener {
    public DefaultBandwidthMeter() {
    }
}
