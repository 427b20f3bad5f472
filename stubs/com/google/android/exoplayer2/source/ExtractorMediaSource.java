// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// a media source for a file or stream Uri (the stand-in player reads nothing from it).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private ExtractorMediaSource() {
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            // The Uri and the factory are ignored; ExoPlayer loads from them.
            return new ExtractorMediaSource();
        }
    }
}
