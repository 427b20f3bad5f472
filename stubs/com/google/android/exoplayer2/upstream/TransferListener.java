// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// the listener type that DefaultDataSourceFactory takes.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
