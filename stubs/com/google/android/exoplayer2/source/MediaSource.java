// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// a media source as handed to SimpleExoPlayer.prepare.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
