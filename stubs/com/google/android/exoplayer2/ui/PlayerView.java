// Stand-in for ExoPlayer 2.9-2.11 (com.google.android.exoplayer2): not the real library;
// a plain FrameLayout that keeps the player and default artwork set on it and draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    @Nullable
    private Player player;
    @Nullable
    private Drawable defaultArtwork;

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        // Unlike ExoPlayer, the player is only stored: no surface or listener is attached and the
        // thread is not checked.
        this.player = player;
    }

    @Nullable
    public Drawable getDefaultArtwork() {
        return defaultArtwork;
    }

    public void setDefaultArtwork(@Nullable Drawable defaultArtwork) {
        this.defaultArtwork = defaultArtwork;
    }
}
