// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// a plain FrameLayout that keeps the player set on it, with no buttons; show() makes it visible and
// hides it again after the show timeout, hide() hides it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public class PlayerControlView extends FrameLayout {
    @Nullable
    private Player player;
    /** Zero or less keeps the controls shown until hide() is called. */
    private int showTimeoutMs = 5000;
    private final Runnable hideAction = this::hide;

    public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(@Nullable Player player) {
        // Unlike ExoPlayer, the player is only stored: no listener is added and the main-thread
        // check is skipped, so the view never reflects player state.
        this.player = player;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    public void hide() {
        removeCallbacks(hideAction);
        setVisibility(GONE);
    }
}
