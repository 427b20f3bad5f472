// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): not the real
// library; holds the deep link that FirebaseDynamicLinks read from an intent.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

public class PendingDynamicLinkData {
    @Nullable
    private final Uri link;

    PendingDynamicLinkData(@Nullable Uri link) {
        this.link = link;
    }

    /**
     * The deep link the Dynamic Link carried.
     */
    @Nullable
    public Uri getLink() {
        return link;
    }
}
