// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// a data source factory that opens nothing (the stand-in player loads no data).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import androidx.annotation.Nullable;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    /**
     * All arguments are ignored.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, @Nullable TransferListener listener) {
    }
}
